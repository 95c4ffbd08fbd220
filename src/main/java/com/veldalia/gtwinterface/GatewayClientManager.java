/*
 * Keeps one TLS connection to a gateway server and turns its byte stream into messages for
 * listeners. connect() starts a SocketThread that opens the socket, reads with a 5-second timeout,
 * appends the bytes to receiveBuffer and decodes them through receiveEnvelope. On failure the
 * thread reports a status and retries every 5 seconds until a disconnecting, disconnected or
 * paused status ends it. Outgoing messages pass through sendMessage, which checks the volatile
 * status, queues messages or wakes the link from pause, and writes on an AsyncTask. A timer closes
 * the link after 5 minutes without relevant traffic unless a handler has disabled it.
 */
package com.veldalia.gtwinterface;

import android.os.AsyncTask;

import com.veldalia.base.ManagerBase;
import com.veldalia.gtwinterface.messages.connection.MsgKeepAliveConf;
import com.veldalia.gtwinterface.messages.connection.MsgKeepAliveInd;
import com.veldalia.gtwinterface.messages.miscellaneous.MsgClientLogReq;
import com.veldalia.utils.VeldaLiaAppContext;
import com.veldalia.utils.VeldaLiaLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class GatewayClientManager extends ManagerBase
{
    /**
     * Starting receive capacity; the socket thread grows the buffer beyond this when a read would
     * overflow it.
     */
    public static final int BUFFER_INIT_ALLOCATION = 64000;
    /**
     * Once data has arrived, 40 s without further data, checked on a read timeout, declares the
     * link lost or without Internet.
     */
    private static final long GTW_CNX_LOST_TIMEOUT = 40 * 1000L; // 40 seconds

    /**
     * Delay after the last relevant send or receive before the socket thread asks for a pause;
     * keep-alive exchanges do not restart it.
     */
    private static final int PAUSE_TIMEOUT = 300000; // delay of 300 seconds (5 minutes)

    // ================================================================================================================
	public enum GatewayClientStatus
	{
        /**
         * Held only until get() runs init(), which moves to disconnected.
         */
        initializing,
        disconnected,
		connected,
		connectionFailed,
        connectionLost,
        noInternet,
		connecting,
		disconnecting,
		internalError,
        connectionPaused,
        exitingConnectionPaused // Special case : we are returning from a pause connection
	}

    // ================================================================================================================

	private static GatewayClientManager 		instance = null;
	/**
	 * Volatile because the socket thread, the AsyncTask threads and callers all read it; only
	 * setStatus writes it, and it filters some transitions.
	 */
	private volatile GatewayClientStatus 		status = GatewayClientStatus.initializing;

	/**
	 * Non-null from connect() until the loop ends and clears it, so connect() refuses while an
	 * earlier thread is still running.
	 */
	private SocketThread 						   socketThread = null;
	private String 								   serverIpAddress;
    private int                                    serverIpPort;
	private SSLSocket 							   socket = null;
	/**
	 * Kept in write mode between reads: the socket thread appends at position, and onDataReceived
	 * flips, parses and compacts so any unparsed tail stays at the front.
	 */
	private ByteBuffer 							   receiveBuffer = ByteBuffer.allocate(BUFFER_INIT_ALLOCATION);
	/**
	 * A single envelope reused for every incoming message; it is cleared after a decoding failure
	 * and when the socket thread closes the socket.
	 */
	private GatewayClientEnvelope 			       receiveEnvelope = new GatewayClientEnvelope();
    /**
     * Epoch milliseconds of the last parsed data, reset to 0 by openSocket; 0 disables the
     * inactivity check.
     */
    private long                                   lastMsgReceivedInMs = 0;

    /**
     * May hold a handler more than once: each disable adds an entry and each enable removes one,
     * so a handler that disabled twice must enable twice.
     */
    private List<GatewayClientHandler>             askingDisablePauseGatewayClientHandlers = new ArrayList<GatewayClientHandler>();
    /**
     * Absolute deadline in ms; 0 means no timer is armed, which is the case at start until the
     * first delayPause.
     */
    private long                                   mNextPauseTimeout = 0;

    // This Message Queue is used in case of a message is sent when not authenticated to the server
    private Queue<GatewayClientMessage>             mMessageQueue = new ConcurrentLinkedQueue<GatewayClientMessage>();

    // ================================================================================================================

    private void closeSocket() {
        // The socket thread resets the receive buffer and envelope too, so partial bytes from the
        // old connection are never parsed together with data from a new one. A disconnect or pause
        // only closes the socket: the socket thread may be parsing them meanwhile.
        VeldaLiaLog.d("CloseSocket - close the socket");
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }

            if (Thread.currentThread() == socketThread) {
                receiveBuffer.clear();
                receiveEnvelope.clear();
            }
        } catch (IOException exception) {
            VeldaLiaLog.e("CloseSocket - Unable to close the socket. Exception : ", exception);
        }
    }

    // ===============================================================================================

	private void delayPause(String reason) {
        VeldaLiaLog.d("OnPauseTimeout - delayPause [" + reason + "] timer restarted for " + PAUSE_TIMEOUT + "ms");
        // Restarts rather than extends the timer: a call at 10 s sets the deadline to 310 s,
        // whatever the deadline was before.
        mNextPauseTimeout = System.currentTimeMillis() + PAUSE_TIMEOUT;

    }

    // ===============================================================================================

	public static GatewayClientManager get() {
		// Created on first call; init() then moves the status from initializing to disconnected,
		// which notifies listeners.
		if (instance == null) {
            VeldaLiaLog.w("Instantiate GatewayClientManager");
			instance = new GatewayClientManager();
			instance.init();
		}

		return (instance);
	}

    // ===============================================================================================

    private void init() {
		setStatus(GatewayClientStatus.disconnected);
	}

    // ===============================================================================================

    public static boolean isInstantiated() {
		return instance != null;
	}

    // ===============================================================================================

    private boolean noInternetAvailable() {
        return !VeldaLiaAppContext.hasNetworkConnectivity();
    }

    // ===============================================================================================

    private void notifyListeners(GatewayClientMessage message) {
        if (message != null) {
            VeldaLiaLog.d("Message to notify from service " + message.getServiceId());

            // A keep-alive indication is answered here and not passed on, and it does not restart
            // the pause timer, so keep-alives alone never hold off a pause.
            if ((message.getServiceId() == Id.Service.SVC_CONNECTION) && (message.getMessageId() == Id.Message.MSG_KEEP_ALIVE_IND)) {
                VeldaLiaLog.d("KeepAliveReceived");
                sendMsgKeepAliveReq((MsgKeepAliveInd) message);
            }
            else {
                delayPause("a message is received");
                notify(GatewayClientHandler.GatewayClientEvent.MSG_RECEIVED, message, 0, 0);
            }

        }
    }

    // ===============================================================================================

    private void onDataReceived() {
        // Switches to read mode over all accumulated bytes, including a tail left by an earlier
        // incomplete message.
        receiveBuffer.flip();
        VeldaLiaLog.d("OnDataReceived - Data to read : " + receiveBuffer.remaining() + " bytes");

        try  {
            while (receiveBuffer.remaining() > 0) {
                // register the received msg date time
                lastMsgReceivedInMs = System.currentTimeMillis();

                receiveEnvelope.readBuffer(receiveBuffer);

                if (receiveEnvelope.getMessage() != null) {
                    notifyListeners(receiveEnvelope.getMessage());
                    VeldaLiaLog.i("- Received message : " + receiveEnvelope.getMessage().getClass().getSimpleName());
                }
                else { // message not decoded and no exception are thrown => something goes wrong, avoid to stay blocked
                    receiveEnvelope.clear();
                }
            }
            // Moves unread bytes to the front and returns to write mode for the next socket read.
            receiveBuffer.compact();
        } catch (GatewayClientException e) {
            // Each path must leave the buffer compacted exactly once, in write mode, before the
            // next read.
            boolean hasBufferCompacted = false;

            switch (e.getError()) {
                // Do not trace an error when buffer is not enough to read one full msg
                case NOT_ENOUGH_DATA_IN_BUFFER:
                    // Message is not readable (does not reach the minimal size to be read)
                    VeldaLiaLog.w("OnDataReceived - Data received : Not Enough Data in buffer");
                    // The partial message stays in the buffer through the compact below, and
                    // parsing resumes once more bytes arrive.
                    break;
                case NOT_ENOUGH_DATA_IN_MESSAGE:
                    VeldaLiaLog.e( "OnDataReceived - Data received : Not Enough Data in message", e);
                    // Resets the envelope, keeps the remaining bytes and parses them again
                    // recursively, so messages after the bad one are still delivered; the
                    // recursive call flips and compacts on its own.
                    receiveEnvelope.clear();
                    receiveBuffer.compact();
                    onDataReceived();
                    hasBufferCompacted = true;
                    break;
                default:
                    VeldaLiaLog.e("OnDataReceived - Data received : Undefined exception. Error", e);
                    receiveEnvelope.clear();
                    receiveBuffer.compact();
                    onDataReceived();
                    hasBufferCompacted = true;
            }
            if (!hasBufferCompacted) {
                receiveBuffer.compact();
            }
        }
        catch (IndexOutOfBoundsException e) {
            // message not valid index out of bounds, avoid to stay blocked
            sendNotEnoughDataException(receiveEnvelope.getServiceId(), receiveEnvelope.getMessageId());
            // Cleared only after its ids were reported on the line above.
            receiveEnvelope.clear();

            // Next message could be readable and must not be blocked
            receiveBuffer.compact();
        }
    }

    // ===============================================================================================

    private void openSocket()
			throws IOException
	{
        VeldaLiaLog.v("OpenSocket - socket initialization");
        setStatus(GatewayClientStatus.connecting);
        // Resets the inactivity clock so a receive time from the previous link cannot declare the
        // new one lost.
        lastMsgReceivedInMs = 0;

        SSLSocketFactory sslsocketfactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
 		SSLSocket sslsocket = (SSLSocket) sslsocketfactory.createSocket();
 		// Stored before connecting, so another thread can close it while connect or the handshake
 		// is blocked.
 		socket = sslsocket;

		// Each blocking read returns within 5 s with SocketTimeoutException, which lets the socket
		// thread check its timers.
		sslsocket.setSoTimeout(5000);
		sslsocket.setUseClientMode(true);
		sslsocket.setTcpNoDelay(true);
		sslsocket.setTrafficClass(0x18);
		
 		VeldaLiaLog.d("OpenSocket - socket connection");
        // Sets a JVM-wide property that affects more than this socket.
        System.setProperty("java.net.preferIPv6Addresses", "false");
		sslsocket.connect(new InetSocketAddress(serverIpAddress, serverIpPort));
		
        VeldaLiaLog.d("OpenSocket - SSL connection with peer " + sslsocket.getSession().getPeerPrincipal());
        // Checks the certificate against the configured address with the platform default host
        // name verifier; on a mismatch the status is still connecting, so the loop reports
        // connectionFailed and retries.
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(serverIpAddress, sslsocket.getSession())) {
            throw new SSLPeerUnverifiedException("Server certificate does not match " + serverIpAddress);
        }
        setStatus(GatewayClientStatus.connected);
	}

    // ===============================================================================================

    private void sendMsgKeepAliveReq(MsgKeepAliveInd msgKeepAliveInd) {
        // No confirmation is sent while paused, because the socket is closed.
        if (status != GatewayClientStatus.connectionPaused) {
            MsgKeepAliveConf msg = new MsgKeepAliveConf(msgKeepAliveInd.getExchangeId());
            msg.setExchangeId(msgKeepAliveInd.getExchangeId());
            msg.setDestinator(msgKeepAliveInd.getDestinator());
            msg.setOriginator(msgKeepAliveInd.getOriginator());

            sendMessage(msg);
        }
    }

    // ===============================================================================================

	private void setStatus(GatewayClientStatus newStatus) {
        VeldaLiaLog.d("Trying to set the status - " + newStatus.toString());

        // A repeated status is dropped, so listeners hear each change once.
        if (newStatus == status) {
		    return;
        }

        // Do not overwrite a disconnecting/disconnected status with a connection loss
        if (((status == GatewayClientStatus.disconnecting) || (status == GatewayClientStatus.disconnected)) &&
                ((newStatus == GatewayClientStatus.connectionLost) || (newStatus == GatewayClientStatus.noInternet))){
            VeldaLiaLog.d("Status wanted (" + newStatus.toString() + ") ignored because current status is " + status.toString());
            return;
        }

        // Do not overwrite the status 'connectionPaused' with a connection loss
        if ((status == GatewayClientStatus.connectionPaused) &&
                ((newStatus == GatewayClientStatus.connectionLost) || (newStatus == GatewayClientStatus.noInternet))) {
            VeldaLiaLog.d("Status wanted (" + newStatus.toString() + ") ignored because current status is " + status.toString());
            return;
        }

        VeldaLiaLog.d("Set the status - " + newStatus.toString());
		status = newStatus;
        // Listeners receive the new status through the inherited notify with STATUS_CHANGED.
        notify(GatewayClientHandler.GatewayClientEvent.STATUS_CHANGED, status, 0, 0);
	}

    // ===============================================================================================

    public class SocketThread extends Thread {
        SocketThread() {
            super("Socket thread");
        }

        @Override
        public void run() {
            socketThreadLoop();
        }
    }

    // ===============================================================================================

	private void socketThreadLoop()
	{
		while (true) {
			try {
				// Each pass of the outer loop is one connection attempt.
				openSocket();

				byte[] tmpArray = new byte[8192];

				while (true) {
					try {
						InputStream inputStream = socket.getInputStream();
						while (true) {
							int nbBytes = inputStream.read(tmpArray);

							if (nbBytes > 0) {
                                VeldaLiaLog.d("SocketThreadLoop - Data received from the socket : " + nbBytes + " Bytes");

                                // Grows the buffer by exactly the bytes just read: with capacity
                                // 64000, position 60000 and 8192 new bytes, 68192 > 64000, so the
                                // 60000 bytes move into a 72192-byte buffer.
                                if (receiveBuffer.position() + nbBytes > receiveBuffer.array().length) {
                                    VeldaLiaLog.d("Buffer size is not enough, current size : " + receiveBuffer.array().length);
                                    ByteBuffer copyBuffer = ByteBuffer.allocate(receiveBuffer.array().length);
                                    receiveBuffer.flip();
                                    copyBuffer.put(receiveBuffer);
                                    copyBuffer.flip();
                                    receiveBuffer = ByteBuffer.allocate(copyBuffer.array().length + nbBytes);
                                    receiveBuffer.put(copyBuffer);
                                    VeldaLiaLog.d("New Buffer size : " + receiveBuffer.array().length);
                                }

                                receiveBuffer.put(tmpArray, 0, nbBytes);
                                // Parsing, and therefore notifyListeners, runs on the socket
                                // thread after each read.
                                onDataReceived();
							}
							else if (nbBytes == -1) {
                                VeldaLiaLog.w("SocketThreadLoop - End of stream reached but unexpected, considering connection lost");
                                setStatus(GatewayClientStatus.connectionLost);
								break;
							}
						}
						
						// Reached only after end of stream; leaves the timeout loop to close the
						// socket and retry.
						break;
					}
					catch (SocketTimeoutException exception) {
						// Checked before inactivity; onPauseTimeout zeroes the deadline, so it
						// fires once for each armed timer.
						if ((mNextPauseTimeout != 0) && (System.currentTimeMillis() > mNextPauseTimeout)) {
                            VeldaLiaLog.w("SocketThreadLoop - No relevant message sent or received for more than " + PAUSE_TIMEOUT + " ms. Go to pause state.");
							onPauseTimeout();
						}
						else if ((lastMsgReceivedInMs != 0)
								&& ((System.currentTimeMillis() - lastMsgReceivedInMs) > GTW_CNX_LOST_TIMEOUT)
							 ) {
                            // Example: last data at 100000 ms and a timeout at 145000 ms gives
                            // 45000 > 40000, so the link is declared down.
                            GatewayClientStatus failureStatus;
                            if (noInternetAvailable()) {
                                VeldaLiaLog.w("SocketThreadLoop - Socket is connected, but no Internet is available, closing the connection");
                                failureStatus = GatewayClientStatus.noInternet;
                            } else {
                                VeldaLiaLog.w("SocketThreadLoop - No message received for more than " + GTW_CNX_LOST_TIMEOUT + " ms. Connection declared lost");
                                failureStatus = GatewayClientStatus.connectionLost;
                            }
                            setStatus(failureStatus);
							// Leaves the timeout loop, so the socket is closed and a new attempt
							// follows unless stopping.
							break;
						}
					}
				}
			}
			catch (Exception e) {
                VeldaLiaLog.e("SocketThreadLoop - Received socket exception : [" + e.getClass().getSimpleName() + "] " + e.getMessage(), e);
                GatewayClientStatus failureStatus;

				// Only connecting and connected change status here; in other states, such as a
				// read failing after another thread closed the socket, the status stays as it is.
				switch (status) {
					case initializing:
					case connecting:
                        failureStatus = GatewayClientStatus.connectionFailed;
                        setStatus(failureStatus);
                        break;
                    case connected:
                        if (noInternetAvailable()) {
                            failureStatus = GatewayClientStatus.noInternet;
                        } else {
                            failureStatus = GatewayClientStatus.connectionLost;
                        }
                        setStatus(failureStatus);
						break;
					default:
                        break;
				}
			}

			closeSocket();

            // A stopping status ends the thread; any other status waits 5 s and opens a new
            // socket.
            if ((status == GatewayClientStatus.disconnecting) || (status == GatewayClientStatus.disconnected) || (status == GatewayClientStatus.connectionPaused)) {
				break;
			}
			else {
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
                    VeldaLiaLog.e("SocketThreadLoop - Interruption exception");
				}
				// a disconnect asked while waiting ends the retries
				if ((status == GatewayClientStatus.disconnecting) || (status == GatewayClientStatus.disconnected)) {
					break;
				}
			}
		} // while(true)

		VeldaLiaLog.w("SocketThreadLoop - Socket thread ended");
		// Cleared last, so connect() accepts a new thread only from this point.
		socketThread = null;
	}

    // ===============================================================================================
    class PauseAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            VeldaLiaLog.i("PauseConnection - Disconnecting ...");
            // Runs inside execute() before the background step; this disconnecting status stops
            // the socket thread from retrying once its socket closes.
            setStatus(GatewayClientStatus.disconnecting);
        }

        @Override
        protected Void doInBackground(Void... args) {
            // Closing from this thread makes the socket thread's blocked read fail, so that thread
            // ends its loop.
            closeSocket();
            return null;
        }

        @Override
        protected void onPostExecute(Void arg0) {
            // Replaces disconnecting with connectionPaused, which connect accepts and which makes
            // sendMessage start a wake-up.
            VeldaLiaLog.i("PauseConnection - Disconnection complete");
            // Inform other managers that this gateway object is in status : connectionPaused
            setStatus(GatewayClientStatus.connectionPaused);
        }
    }

    // ===============================================================================================
    // Used to disconnect the socket (and close the SocketThread linked to this socket)
    // In case of a PAUSE CONNECTION a Wake up is used to reconnect
    protected boolean PauseConnection() {
        // Pause is only allowed when connected
        if (status != GatewayClientStatus.connected) {
            VeldaLiaLog.i("PauseConnection - Pause can be requested only when connected (current status = " + status.toString() + "). Pause connection cancelled");
            return false;
        }

        if (socketThread == null) {
            VeldaLiaLog.e("PauseConnection - The socket thread is null. Pause failure");
            return false;
        }
        if (!socketThread.isAlive()) {
            VeldaLiaLog.e("PauseConnection - The socket thread is not alive. Pause failure");
            return false;
        }

        // Returns once the task is queued; connectionPaused is reported later, from onPostExecute.
        new PauseAsyncTask().execute();
        return true;
    }

    // ===============================================================================================
	boolean connect(String CurrentServerIpAddress, int CurrentServerIpPort) {
		// Accepted from disconnected and both pause states; any other state, including connecting,
		// refuses the call.
		if ((status != GatewayClientStatus.disconnected) && (status != GatewayClientStatus.connectionPaused) && (status != GatewayClientStatus.exitingConnectionPaused)) {
            VeldaLiaLog.d("Connect - unable to connect : Gateway client status = " + status.toString());
			return (false);
		}

		// The ending thread clears this field last, so a connect right after a disconnect may be
		// refused until it does.
		if (socketThread != null) {
            VeldaLiaLog.w("Connect - The socket thread is not null. It should");
			return (false);
		}

		try {
			serverIpAddress = CurrentServerIpAddress;
            serverIpPort = CurrentServerIpPort;
            VeldaLiaLog.i("Connect - Connecting (server : " + serverIpAddress + " - " + serverIpPort + ") ...");
            // Set before the thread starts, so openSocket's own setStatus(connecting) is dropped
            // as a repeat.
            setStatus(GatewayClientStatus.connecting);
            (socketThread = new SocketThread()).start();
		} catch (IllegalThreadStateException exception) {
            VeldaLiaLog.e("Connect - unable to start the socket thread. Connection failed");
			return (false);
		}

		return (true);
	}

    // ===============================================================================================

    public void disablePauseTimeout(GatewayClientHandler gtwObjectHandler, boolean disabled) {
        if (disabled) {
            askingDisablePauseGatewayClientHandlers.add(gtwObjectHandler);
        }
        else {
            askingDisablePauseGatewayClientHandlers.remove(gtwObjectHandler);
            // Only the last enable restarts the timer, giving a full 300 s from now.
            if (askingDisablePauseGatewayClientHandlers.isEmpty()) {
                delayPause("No more handlers asked for disable pause");
            }
        }
    }

    // ===============================================================================================
    class DisconnectAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            VeldaLiaLog.i("Disconnect - Disconnecting ...");
            setStatus(GatewayClientStatus.disconnecting);
        }

        @Override
        protected Void doInBackground(Void... args) {
            closeSocket();
            return null;
        }

        @Override
        protected void onPostExecute(Void arg0) {
            VeldaLiaLog.i("Disconnect - Disconnection complete");
            // Once disconnected, setStatus ignores a later connectionLost or noInternet from the
            // ending socket thread.
            setStatus(GatewayClientStatus.disconnected);
        }
    }

    // ===============================================================================================
    // Used to disconnect the socket (and close the SocketThread linked to this socket)
    boolean disconnect() {
        VeldaLiaLog.d("disconnect");
        // Every other status passes, but the checks below still need a live socket thread.
        if ((status == GatewayClientStatus.disconnected) || (status == GatewayClientStatus.disconnecting)) {
            VeldaLiaLog.d("Disconnect - unable to disconnect : status = " + status.toString());
            return false;
        }

        if (socketThread == null) {
            VeldaLiaLog.e("Disconnect - The socket thread is null. Disconnection failure");
            return false;
        }
        if (!socketThread.isAlive()) {
            VeldaLiaLog.e("Disconnect - The socket thread is not alive. Disconnection failure");
            return false;
        }

        new DisconnectAsyncTask().execute();
        return true;
    }

    // ===============================================================================================
    public long getLastMessageReceivedDateTime() {
        return lastMsgReceivedInMs;
    }

	// ===============================================================================================
    protected GatewayClientStatus getStatus()
	{
		return status;
	}

    // ===============================================================================================
    public void onPauseTimeout() {
        VeldaLiaLog.d("OnPauseTimeout - Connection Pause requested : timer stopped");
        // Zeroed first, so the socket thread does not call this again on every 5 s timeout; only a
        // later delayPause rearms it.
        mNextPauseTimeout = 0;

        if (!askingDisablePauseGatewayClientHandlers.isEmpty()) {
            VeldaLiaLog.d("OnPauseTimeout - Connection Pause requested : but pause timeout disabled, do not go to pause mode");
            return;
        }

        VeldaLiaLog.d("OnPauseTimeout - Connection Pause requested : timer stopped");
        // PauseConnection declines unless the status is connected and the socket thread is alive.
        PauseConnection();
    }

    // ===============================================================================================
	synchronized protected boolean sendMessage(GatewayClientMessage msgToSend) {
        // Send a message if the SSL connection is open or if it is paused
		if ((status != GatewayClientStatus.connected) && (status != GatewayClientStatus.connectionPaused)) {
            // Store the message if must be send when not authenticated
            if (msgToSend.isToBeQueuedWhenNotAuthenticatedState()) {
                // Held until sendQueueMessages runs; the call counts as a success.
                mMessageQueue.offer(msgToSend);
                return true;
            }

            VeldaLiaLog.d("SendMessage - unable to send data : Gateway client status = " + status.toString());
			return false;
		}

        // Keep-alive confirmations neither restart the pause timer nor wake a paused link; they go
        // straight to the send task.
        if (!((msgToSend.getServiceId() == Id.Service.SVC_CONNECTION) && (msgToSend.getMessageId() == Id.Message.MSG_KEEP_ALIVE_CONF))) {
            // reset any previous delay request and start the new one
            delayPause("a message is sent");
            // Wake up from a sleeping state
            if (status == GatewayClientStatus.connectionPaused) {
                // Depending of the hint flag the message is added in the queue or not
                if (msgToSend.isToBeQueuedWhenSleepingState()) {
                    mMessageQueue.offer(msgToSend);
                }

                // The wake up has been requested, it must be done by only one message
                setStatus(GatewayClientStatus.exitingConnectionPaused);
                // The triggering message is not sent now; it is kept only if flagged for the
                // sleeping state, and the new status is one that connect accepts.
                return true;
            }
        }

        // Serializing and writing happen off the calling thread, and true is returned before the
        // write, so a write failure is only logged.
        new SendAsyncTask(msgToSend).execute();
		return true;
	}

    // ===============================================================================================
    class SendAsyncTask extends AsyncTask<Void, Void, Void> {
        private GatewayClientMessage  msgToSend;

        SendAsyncTask(GatewayClientMessage msgToSend) {
            this.msgToSend = msgToSend;
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {
                GatewayClientEnvelope envelope = new GatewayClientEnvelope();
                envelope.setMessage(msgToSend);

                VeldaLiaLog.d("SendMessage - Message to send : ");

                // Sized from envelope.length(); writeBuffer fills it and flip leaves exactly the
                // written bytes for the write.
                ByteBuffer buffer = ByteBuffer.allocate(envelope.length());
                envelope.writeBuffer(buffer);
                buffer.flip();

                VeldaLiaLog.i("- Sent message : " + msgToSend.getClass().getSimpleName());

                socket.getOutputStream().write(buffer.array(), 0, buffer.remaining());
            }
            catch (Exception e) {
                // Any failure drops the message after logging.
                VeldaLiaLog.e("Error during sending message : " + e.getMessage(), e);
            }

            return null;
        }
    }

    // ===============================================================================================
    // Reports an incompletely received message to the Gateway
    protected void sendNotEnoughDataException(Id.Service serviceId, Id.Message messageId) {
        VeldaLiaLog.e("GatewayClientManager error, not enough data in Msg");
        // Built as a client log request whose three tags name the source, the error and the ids;
        // sendMessage then applies the usual status checks.
        MsgClientLogReq msg = new MsgClientLogReq();

        msg.tag1(GatewayClientManager.class.getSimpleName());
        msg.tag2("Error - Not enough data in Msg");
        msg.tag3("Service id: " + serviceId + ", message id: " + messageId);
        sendMessage(msg);
    }


    // ===============================================================================================
    // Sends all messages on hold to the Gateway
    public void sendQueueMessages() {
        // The size is read once, so messages that sendMessage queues again are not retried in this
        // call: with 3 queued and no connection, the loop polls 3 times and leaves only those
        // requeued.
        int count = mMessageQueue.size();
        while ((count-- > 0) && !mMessageQueue.isEmpty()) {
            sendMessage(mMessageQueue.poll());
        }
    }

    // ===============================================================================================
    public void wakeUpFromPause() {
        if (status == GatewayClientStatus.connectionPaused) {
            // Reconnects to the last address and port; connect() refuses if the old socket thread
            // has not cleared its field.
            connect(serverIpAddress, serverIpPort);
            // Rearms the pause timer for 300 s from now.
            delayPause("wakeUpFromPause");
        }
    }

}
