package app.data2;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.Continuation;

import model.ItemModel;

public interface ItemLoader {
	/**
	 * Reflection failures reach the caller as these checked exceptions.
	 */
	Object loadItem(int id, Continuation<? super ItemModel> continuation) throws IllegalAccessException, InvocationTargetException;
}
