/*
 * Runs a TLS client connection on its own thread and reports connect, incoming data, end of
 * stream, read timeout and other failures to the listener. connect starts WMSocketThread, which
 * creates and connects the socket and then loops reading blocks of up to 8 KiB into the listener
 * until the stream ends or a read fails. write sends bytes on the same socket from the caller's
 * thread. The socket, the thread and the running flag are shared by caller and reader, every exit
 * from the reader ends in close, and write does nothing while no socket exists.
 */
package com.veldalia.gtwinterface

import com.veldalia.utils.VeldaLiaLog
import errors.ThrowableFormatter
import java.io.IOException
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class WMSocket(val listener: IWMSocketListener) {

	companion object {
		private const val SSL_SOCKET_THREAD_NAME = "sslSocketThread Thread"
		/**
		 * Read timeout in milliseconds, set as soTimeout; a read blocked longer throws
		 * SocketTimeoutException, which ends the loop and calls onSocketTimeout.
		 */
		private const val SSL_SOCKET_TIMEOUT = 5000
		private const val DATA_READ_SIZE = 8 * 1024
	}

	private var sslSocket : SSLSocket? = null
	private var sslSocketThread : Thread? = null
	private var isSocketThreadRunning = false

	/**
	 * Clearing the flag stops the read loop after its current pass, and closing the socket
	 * unblocks a pending read. The reader's finally block also calls this, so it can run twice.
	 */
	fun close() {
		VeldaLiaLog.i("close sslSocket")
		isSocketThreadRunning = false
		sslSocket?.close()
		sslSocketThread?.interrupt()
	}

	fun connect(host: String, port: Int) {
		VeldaLiaLog.i("connect address: $host, port: $port")

		sslSocketThread = WMSocketThread(SSL_SOCKET_THREAD_NAME, host, port).apply { start() }
	}

	@Throws(IOException::class)
	fun write(data: ByteArray, offset: Int, len: Int) {

		VeldaLiaLog.i("write on sslSocket")
		val sslOutputStream = sslSocket?.outputStream

		if (sslOutputStream != null) {
			sslOutputStream.write(data, offset, len)
		}
	}

	inner class WMSocketThread(name: String, private val host: String, private val port: Int) : Thread(name){

		override fun run() {
			try {
				try {
					sslSocket = SSLSocketFactory.getDefault().createSocket() as SSLSocket
					val socket = sslSocket ?: return
					socket.soTimeout = SSL_SOCKET_TIMEOUT
					// Endpoint identification "HTTPS" makes the TLS handshake check the server
					// certificate against the host name.
					socket.sslParameters = socket.sslParameters.apply { endpointIdentificationAlgorithm = "HTTPS" }
					socket.connect(InetSocketAddress(host, port))
					listener.onSocketConnected()
					isSocketThreadRunning = true

					while (isSocketThreadRunning) {
						VeldaLiaLog.i("read inputStream")
						// A new array each pass means a block handed to the listener is not
						// overwritten by the next read.
						val block = ByteArray(DATA_READ_SIZE)
						try {
							val inputStream = socket.inputStream
							val nbBytesRead = inputStream.read(block)
							VeldaLiaLog.d("connect nbBytesRead: $nbBytesRead")
							// read returns -1 at end of stream; a count of 0 is neither reported
							// nor treated as closed.
							if (nbBytesRead < 0) {
								isSocketThreadRunning = false
								listener.onSocketClosed()
							}

							if (nbBytesRead > 0){
								listener.onDataReceived(block, nbBytesRead)
							}
						} catch (exception: Exception) {
							isSocketThreadRunning = false
							VeldaLiaLog.e(ThrowableFormatter.format(exception))
							throw exception
						}
						VeldaLiaLog.d("End reading 8k bytes block")
					}

				} catch (exception: SocketTimeoutException) {
					VeldaLiaLog.e("socketThreadLoop exception $exception")
					VeldaLiaLog.e("socketThreadLoop stacktrace " + exception.stackTrace)
					listener.onSocketTimeout()
				} catch (exception: Exception) {
					VeldaLiaLog.e("socketThreadLoop exception $exception")
					VeldaLiaLog.e("socketThreadLoop stacktrace " + exception.stackTrace)
					listener.onSocketError()
				}
			} finally {
				close()
			}
		}
	}
}
