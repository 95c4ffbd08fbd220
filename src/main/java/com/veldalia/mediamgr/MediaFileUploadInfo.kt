/*
 * Tracks the upload of one file: its type, server media id, size, offset, status and termination
 * flag. Progress is pushed into a BehaviorSubject and completion into a CompletableSubject.
 * Setting mediaStatus to UPLOADED or ERROR ends the completion stream, which is one-shot, so later
 * terminal statuses are only logged.
 */
package com.veldalia.mediamgr

import com.veldalia.utils.VeldaLiaLog
import java.io.File
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject

/**
 * As a data class, equals, hashCode and copy cover only mediaFile and mediaType; copy() runs init
 * again, so it gets fresh subjects and default values for the other properties.
 */
data class MediaFileUploadInfo(
    val mediaFile: File,
    val mediaType: String
) {
    /**
     * Assigned by initSubjects from init; calling initSubjects again replaces both subjects, and
     * observables obtained earlier stay bound to the old ones.
     */
    private lateinit var uploadProgressSubject: BehaviorSubject<Int>
    private lateinit var uploadCompleteSubject: CompletableSubject

    var mediaId: Long? = null
    /**
     * Read once at construction, so later growth of the file is not reflected; File.length() gives
     * 0 for a missing file.
     */
    val mediaSize = mediaFile.length().toInt()
    var offset: Int = 0
    var isTerminated = false

    val uploadProgress: Int
        get() = uploadProgressSubject.value ?: 0
    var mediaStatus: Status = Status.UNKNOWN
        set(value) {
            field = value
            try {
                // A completed or failed CompletableSubject takes no further signals, so those
                // cases are only logged; non-terminal statuses leave the subject untouched.
                if (uploadCompleteSubject.hasComplete()) {
                    VeldaLiaLog.e("error uploadCompleteSubject : hasComplete")
                } else if (uploadCompleteSubject.hasThrowable()) {
                    VeldaLiaLog.e("error uploadCompleteSubject : hasThrowable")
                } else if (value == Status.UPLOADED) {
                    uploadCompleteSubject.onComplete()
                } else if (value == Status.ERROR) {
                    uploadCompleteSubject.onError(Exception("MediaFileUploadInfo : mediaStatus == ERROR"))
                }
            } catch (ex: Exception) {
                VeldaLiaLog.e("error uploadCompleteSubject : ${ex.localizedMessage}", ex)
            }
        }

    init {
        initSubjects()
    }

    /**
     * Both null and 0 count as having no id.
     */
    fun hasMediaId(): Boolean = mediaId != null && mediaId != 0L

    fun initSubjects() {
        uploadProgressSubject = BehaviorSubject.create()
        uploadCompleteSubject = CompletableSubject.create()
    }

    /**
     * Completes the stream without changing mediaStatus, which may then still hold a non-terminal
     * value.
     */
    fun uploadComplete() {
        uploadCompleteSubject.onComplete()
    }

    fun uploadCompleteObservable(): Completable {
        return uploadCompleteSubject
    }

    fun uploadProgress(progress: Int) = uploadProgressSubject.onNext(progress)
    fun uploadProgressObservable(): Observable<Int> = uploadProgressSubject

    enum class Status {
        UPLOAD_CONTEXT_CREATING,
        UPLOAD_CONTEXT_CREATED,
        UPLOAD_CONTEXT_RESUMING,
        UPLOAD_CONTEXT_RESUMED,
        UPLOADING,
        UPLOADED,
        CANCELED,
        ERROR,
        UNKNOWN
    }
}
