package usecase

import app.common.usecase.UseCase

/** [UseCase.execute] under the name that presenters call it by. */
fun <P, T> UseCase<P, T>.invokeAsync(params: P? = null, block: UseCase.UseCaseCallback<T>.() -> Unit) =
    execute(params, block = block)
