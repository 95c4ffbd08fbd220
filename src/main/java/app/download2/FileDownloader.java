package app.download2;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;

import app.error.AppError;

import kotlin.coroutines.Continuation;

import transfer.TransferException;

public interface FileDownloader {

    /**
     * The File is delivered through cont. Several checked failures are declared for the download.
     */
    Object download(String url, String fileName, Continuation<? super File> cont)
            throws MalformedURLException, URISyntaxException, AppError.NullParamHolder, TransferException;

}
