/*
 * Keeps the connection and session state of the app as a single instance and passes every outside
 * event to the current state object in mSystemState. Those events are gateway status changes,
 * server replies, network changes, timer expiry and user requests such as login, device-code
 * login, user creation and logout. goToState is the only place that object is replaced. The
 * manager also builds and sends the connection requests. Credentials waiting to be sent are held
 * in fields and erased once a reply consumes them. Timers and deferred requests run on handlers
 * bound to the Looper of the thread that first calls get.
 */
package com.veldalia.state.statemgr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldalia.base.ManagerBase;
import com.veldalia.connectivity.IWMConnectivityListener;
import com.veldalia.connectivity.WMConnectivityHandler;
import com.veldalia.gtwinterface.GatewayClientHandler;
import com.veldalia.gtwinterface.GatewayClientManager;
import com.veldalia.gtwinterface.GatewayClientMessage;
import com.veldalia.gtwinterface.IGatewayClientListener;
import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.gtwinterface.messages.connection.MsgAuthenticationReq;
import com.veldalia.gtwinterface.messages.connection.MsgAuthenticationResp;
import com.veldalia.gtwinterface.messages.connection.MsgCreateUserReq2;
import com.veldalia.gtwinterface.messages.connection.MsgCreateUserResp2;
import com.veldalia.gtwinterface.messages.connection.MsgDeviceCodeReq;
import com.veldalia.gtwinterface.messages.connection.MsgDeviceCodeResp;
import com.veldalia.gtwinterface.messages.connection.MsgLoginReq2;
import com.veldalia.gtwinterface.messages.connection.MsgLoginResp2;
import com.veldalia.gtwinterface.messages.connection.MsgLogoutReq;
import com.veldalia.gtwinterface.messages.connection.MsgLogoutResp;
import com.veldalia.gtwinterface.messages.event.MsgRegKeyReq;
import com.veldalia.localeventmgr.LocalEventHandler;
import com.veldalia.protection_tracking.ProtectionTrackingUpdateManager;
import com.veldalia.settings.AppConfiguration;
import com.veldalia.settings.VeldaLiaSettingsProxy;
import com.veldalia.state.state.CreatingUserSystemState;
import com.veldalia.state.state.SystemAuthenticatingState;
import com.veldalia.state.state.SystemAuthenticationFailedState;
import com.veldalia.state.state.SystemBaseState;
import com.veldalia.state.state.SystemConnectingState;
import com.veldalia.state.state.SystemConnectionLostState;
import com.veldalia.state.state.SystemCreationFailedState;
import com.veldalia.state.state.SystemDisconnectedState;
import com.veldalia.state.state.SystemDisconnectingState;
import com.veldalia.state.state.SystemDownloadingEventsState;
import com.veldalia.state.state.SystemDownloadingSecurityRulesState;
import com.veldalia.state.state.SystemNoInternetState;
import com.veldalia.state.state.SystemReadyState;
import com.veldalia.state.state.SystemRedirectState;
import com.veldalia.state.state.SystemSessionRequestState;
import com.veldalia.state.state.SystemSleepingState;
import com.veldalia.state.state.SystemState;
import com.veldalia.utils.AppModelEnum;
import com.veldalia.utils.WakeUpWorker;
import com.veldalia.utils.VeldaLiaLog;

import java.util.Calendar;
import java.util.Date;

/**
 * Receives gateway callbacks through IGatewayClientListener and network availability through
 * IWMConnectivityListener. Both kinds of callback are turned into calls on the current state
 * object.
 */
public class SystemStateManager extends ManagerBase implements IGatewayClientListener, IWMConnectivityListener {
    /**
     * Created lazily by get through instantiate and never reset here, so later get calls reuse the
     * same gateway and connectivity registrations.
     */
    private static SystemStateManager mInstance;
    /**
     * Values of msg.what understood by mStateMgrHandler. Any other value is ignored.
     */
    private static final int REQ_LOGOUT = 1;
    private static final int REQ_GUIPRESENCE = 2;
    /**
     * instantiate maps this handler to the manager and subscribes it to the connection service.
     * From then on, replies reach onGtwMessageReceived and status changes reach
     * onGtwStatusChanged.
     */
    private final GatewayClientHandler mGtwHandler = new GatewayClientHandler();
    private final LocalEventHandler mLocalEventHandler = new LocalEventHandler();
    private final WMConnectivityHandler wmConnectivityHandler = new WMConnectivityHandler();
    /**
     * Used only for the state timer. stopTimer clears everything queued on it, so nothing else
     * should be posted here.
     */
    private final Handler mHandler = new Handler(android.os.Looper.myLooper());
    /**
     * Every instance starts Disconnected until goToState installs another state.
     */
    private SystemBaseState mSystemState = new SystemDisconnectedState();
    private int mDownloadingEventRetryNumber = 0;
    /**
     * Pending credentials for the next authentication request. A reply erases them unless the
     * result is REDIRECT, so a request to the redirect target can still carry them.
     */
    private String password = "";
    private String passwordCode = "";
    private String deviceCode = "";
    private String createUserPhoneNumber = "";
    private String createUserMailAddress = "";
    private String createUserDisplayName = "";
    /**
     * Sent as useCurrentAppInstance = 1 in authentication requests and as disconnectOtherDevices
     * in login requests.
     */
    public boolean forceLogin = false;
    public AuthenticationFailedError authenticationFailedError = AuthenticationFailedError.NO_ERROR;
    public int minSupportedVersion = 0;
    public Long lastEventToDownload = 0L;
    public String fcmToken = "";
    public boolean isCreatingNewUser = false;

    /**
     * Defers logout and wake-up to the creating thread's message queue, so callers on other
     * threads never call into the state object directly.
     */
    private final Handler mStateMgrHandler = new Handler(android.os.Looper.myLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQ_LOGOUT:
                    mSystemState.onLogout();
                    break;
                case REQ_GUIPRESENCE:
                    mSystemState.onWakeUp();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The method is synchronized, so concurrent first calls cannot both create an instance.
     */
    public static synchronized SystemStateManager get() {
        if (mInstance == null) {
            instantiate();
        }

        return mInstance;
    }

    /**
     * Auto mode means forceOnlineMode is off, and private life selects the OFF variant. For
     * example, with forceOnlineMode false and privateLifeOn true the result is AUTO_OFF, and with
     * both true it is OFF.
     */
    private MsgLoginReq2.GtwAppProtectionMode getProtectionMode(){
        if(isAutoModeEnabled())
            return isPrivateLifeOn()?MsgLoginReq2.GtwAppProtectionMode.GTW_APP_PROTECTION_MODE_AUTO_OFF:MsgLoginReq2.GtwAppProtectionMode.GTW_APP_PROTECTION_MODE_AUTO_ON;
        return isPrivateLifeOn()?MsgLoginReq2.GtwAppProtectionMode.GTW_APP_PROTECTION_MODE_OFF:MsgLoginReq2.GtwAppProtectionMode.GTW_APP_PROTECTION_MODE_ON;
    }

    /**
     * Registration happens before the first status is forwarded. The offline timers are reset, and
     * then the gateway's current status is replayed so the initial Disconnected state can react to
     * a connection that is already up.
     */
    private static void instantiate() {
        if (mInstance == null) {
            VeldaLiaLog.w("Instantiate StateManager");

            mInstance = new SystemStateManager();
            mInstance.mGtwHandler.mapCallbackInterface(mInstance);
            mInstance.mGtwHandler.registerMsgService(Id.Service.SVC_CONNECTION);
            mInstance.mGtwHandler.registerHandler();

            mInstance.wmConnectivityHandler.registerHandler();
            mInstance.wmConnectivityHandler.mapCallbackInterface(mInstance);
            mInstance.wmConnectivityHandler.registerNetworkCallback();

            OfflineController.resetTimers();

            // Forwards the initial state
            mInstance.onGtwStatusChanged(mInstance.mGtwHandler.getStatus());
        } else {
            VeldaLiaLog.e("StatusManager.instantiate : instance already existing");
        }
    }

    public static boolean isInstantiated() {
        return mInstance != null;
    }

    /**
     * The password is cleared before dispatch, so state handlers that resend after a failure would
     * send an empty password. Any result other than SUCCESS or REDIRECT counts as a failure and is
     * passed on with its code.
     */
    private void onMsgAuthenticationResp(MsgAuthenticationResp msg) {
        if (msg.getResult() != MsgAuthenticationResp.Result.REDIRECT) {
            password = ""; //once consumed we erase it
        }

        switch (msg.getResult()) {
            case SUCCESS:
                mSystemState.onAuthenticationSuccess(msg);
                break;
            case REDIRECT:
                mSystemState.onRedirect(msg.getRedirectUrl(), msg.getRedirectPort());
                break;
            default:
                mSystemState.onAuthenticationFailed(msg.getResult());
                break;
        }
    }

    /**
     * Unlike the authentication replies, this clears nothing. The creation fields and password
     * stay set until clearUserCreationData runs.
     */
    private void onMsgCreateUserResp(MsgCreateUserResp2 msg) {
        switch (msg.getResult()) {
            case SUCCESS:
                mSystemState.onCreationSuccess(msg);
                break;
            case REDIRECT:
                mSystemState.onRedirect(msg.getRedirectUrl(), msg.getRedirectPort());
                break;
            default:
                mSystemState.onCreationFailed(msg.getResult());
                break;
        }
    }

    /**
     * Mirrors onMsgAuthenticationResp but consumes deviceCode instead of the password. A success
     * is still reported as onAuthenticationSuccess.
     */
    private void onMsgDeviceCodeResp(MsgDeviceCodeResp msg) {
        if (msg.getResult() != MsgDeviceCodeResp.Result.REDIRECT) {
            deviceCode = ""; //once consumed we erase it
        }

        switch (msg.getResult()) {
            case SUCCESS:
                mSystemState.onAuthenticationSuccess(msg);
                break;
            case REDIRECT:
                mSystemState.onRedirect(msg.getRedirectUrl(), msg.getRedirectPort());
                break;
            default:
                mSystemState.onAuthenticationFailed(msg.getResult());
                break;
        }
    }

    /**
     * ALREADY_CONNECTED is treated exactly like SUCCESS. Every other result except REDIRECT goes
     * to onAccessTokenError together with the whole message.
     */
    private void onMsgLoginResp2(MsgLoginResp2 msg) {
        switch (msg.getLoginResult()) {
            case SUCCESS:
            case ALREADY_CONNECTED:
                mSystemState.onAccessTokenSuccess(msg);
                break;
            case REDIRECT:
                mSystemState.onRedirect(msg.getRedirectURL(), msg.getRedirectPort());
                break;
            default:
                mSystemState.onAccessTokenError(msg);
                break;
        }
    }

    /**
     * Runs on mHandler's looper when the delay set by startTimer expires.
     */
    private void onTimerFired() {
        mSystemState.onTimerFired();
    }

    /**
     * Returns false and leaves the state untouched when no valid stored token exists. Otherwise it
     * clears forceLogin, so an automatic start never disconnects other devices.
     */
    protected boolean autoLogin() {
        VeldaLiaLog.i("let's start autologin");
        if (isAccessTokenValid()) //prevent autologin when having no token or with no login/password are saved
        {
            forceLogin = false;
            mSystemState.onStart();
            return true;
        } else {
            VeldaLiaLog.i("no login or password : dont autolog");
            return false;
        }
    }

    public void checkOffLineControllerState(){
        OfflineController.checkState();
    }

    /**
     * When clearLogin is false the stored login is kept. The token and its validity dates are
     * always reset, and a validity of 0 is read by isAccessTokenValid as no expiry, but the empty
     * token still makes the session invalid.
     */
    protected void clearUserAuthenticationData(boolean clearLogin) {
        if (clearLogin) {
            VeldaLiaSettingsProxy.login("");
        }
        VeldaLiaSettingsProxy.appModel(AppModelEnum.VELDALIA);
        VeldaLiaSettingsProxy.accessToken("");
        VeldaLiaSettingsProxy.passwordValidityDateTime(0l);
        VeldaLiaSettingsProxy.tokenValidityDateTime(0l);
    }

    /**
     * Also erases password, passwordCode and deviceCode, so any pending authentication loses its
     * credentials.
     */
    public void clearUserCreationData(){
        this.isCreatingNewUser = false;
        this.password = "";
        this.passwordCode = "";
        this.deviceCode = "";
        this.createUserPhoneNumber = "";
        this.createUserMailAddress = "";
        this.createUserDisplayName = "";
    }

    public void connectGateway(){
        VeldaLiaLog.i("Connect to server address : " + VeldaLiaSettingsProxy.serverAddress() +   ", port : " + VeldaLiaSettingsProxy.serverPort());
        this.mGtwHandler.connect(VeldaLiaSettingsProxy.serverAddress(), VeldaLiaSettingsProxy.serverPort());
    }

    /**
     * Stores the creation data before onStart, so the state reached afterwards can send it through
     * sendCreateRequest. The login is trimmed before it is saved, and the unique id is cleared.
     */
    protected void createUser(String login, String pwd, String phoneNumber, String mailAddress, String displayName){
        this.isCreatingNewUser = true;
        this.password = pwd;
        this.createUserMailAddress = mailAddress;
        this.createUserPhoneNumber = phoneNumber;
        this.createUserDisplayName = displayName;
        VeldaLiaSettingsProxy.autoLogin(true);
        VeldaLiaSettingsProxy.login(login.trim());
        VeldaLiaSettingsProxy.uniqueId("");
        this.mSystemState.onStart();
    }

    public int getDownloadingEventRetryNumber() {
        return mDownloadingEventRetryNumber;
    }

    public Date getNextStartDate(){
        return OfflineController.getNextStartDate();
    }

    public Date getNextStopDate(){
        return OfflineController.getNextStopDate();
    }

    protected SystemState getSystemState(){
        return this.mSystemState.getState();
    }

    /**
     * The old state's leavingState runs before the new object is built, and initState runs before
     * listeners get STATUS_CHANGED. A value not listed here keeps the current object, which then
     * receives both leavingState and initState.
     */
    public void goToState(SystemState state){
        mSystemState.leavingState();
        VeldaLiaLog.d("Going to " + state.name() + " state");
        switch (state){
            case Disconnected: mSystemState = new SystemDisconnectedState(); break;
            case CreatingUser: mSystemState = new CreatingUserSystemState(); break;
            case Connecting: mSystemState = new SystemConnectingState(); break;
            case AuthenticationFailed: mSystemState = new SystemAuthenticationFailedState(); break;
            case CreationFailed: mSystemState = new SystemCreationFailedState(); break;
            case Authenticating: mSystemState = new SystemAuthenticatingState(); break;
            case SessionRequest: mSystemState = new SystemSessionRequestState(); break;
            case DownloadingSecurityRules: mSystemState = new SystemDownloadingSecurityRulesState(); break;
            case DownloadingEvents: mSystemState = new SystemDownloadingEventsState(); break;
            case Ready: mSystemState = new SystemReadyState(); break;
            case ConnectionLost: mSystemState = new SystemConnectionLostState(); break;
            case Sleeping: mSystemState = new SystemSleepingState(); break;
            case NoInternet: mSystemState = new SystemNoInternetState(); break;
            case Redirect: mSystemState = new SystemRedirectState(); break;
            case Disconnecting: mSystemState = new SystemDisconnectingState(); break;
            default: break;
        }
        this.mSystemState.initState();
        notify(SystemStateHandler.SystemStateEvent.STATUS_CHANGED, this.mSystemState.getState(),0,0);
    }

    /**
     * Returns at once. onWakeUp runs later on the handler's thread, after any messages already
     * queued there.
     */
    public void guiPresenceAsync() {
        Message msg = mStateMgrHandler.obtainMessage();
        msg.what = REQ_GUIPRESENCE;
        mStateMgrHandler.sendMessage(msg);
    }

    /**
     * Needs a non-empty login and token. A validity time of 0 means no expiry; otherwise the
     * current time must be strictly before it. For example, with a validity of 1000 ms, 999 is
     * valid and 1000 is not.
     */
    public boolean isAccessTokenValid() {
        return !VeldaLiaSettingsProxy.login().isEmpty() && !VeldaLiaSettingsProxy.accessToken().isEmpty() && (VeldaLiaSettingsProxy.tokenValidityDateTime() == 0 || System.currentTimeMillis() < VeldaLiaSettingsProxy.tokenValidityDateTime());
    }

    public boolean isAutoModeEnabled() {
        return !VeldaLiaSettingsProxy.forceOnlineMode();
    }

    public boolean isPrivateLifeOn(){
        return VeldaLiaSettingsProxy.privateLifeOn();
    }

    /**
     * Only these three states count as authenticated. Sleeping is added separately in
     * isUserAuthenticatedOrSleeping.
     */
    protected boolean isUserAuthenticated(){
        return mSystemState.getState() == SystemState.Ready || mSystemState.getState() == SystemState.DownloadingEvents || mSystemState.getState() == SystemState.DownloadingSecurityRules;
    }

    protected boolean isUserAuthenticatedOrSleeping(){
        return this.isUserAuthenticated() || mSystemState.getState() == SystemState.Sleeping;
    }

    protected void localEventManagerIsReady(){
        mSystemState.onEventsFullyDownloaded();
    }

    /**
     * deviceToRemove is sent as pwdCode in the next password authentication request.
     */
    protected void login(boolean forceLogin, String pwd, String deviceToRemove) {
        VeldaLiaLog.i("login with password");
        this.forceLogin = forceLogin;
        this.password = pwd;
        this.passwordCode = deviceToRemove;
        this.mSystemState.onStart();
    }

    /**
     * A non-empty device code takes priority over the password in sendAuthenticationRequest until
     * a reply other than REDIRECT clears it.
     */
    protected void loginWithDeviceCode(boolean forceLogin, String deviceCode) {
        VeldaLiaLog.w("login with device code");
        this.forceLogin = forceLogin;
        this.deviceCode = deviceCode;
        this.mSystemState.onStart();
    }

    /**
     * Clears protection tracking before notifying the state. logoutAsync reaches onLogout through
     * the handler without this clearing step.
     */
    protected void logout() {
        VeldaLiaLog.i("logout");
        ProtectionTrackingUpdateManager.clear();
        mSystemState.onLogout();
    }

    protected void logoutAsync() {
        VeldaLiaLog.i("logoutAsync");
        Message msg = mStateMgrHandler.obtainMessage();
        msg.what = REQ_LOGOUT;
        mStateMgrHandler.sendMessage(msg);
    }

    public void onAlarmWakeup(){
        OfflineController.onAlarmWakeup();
    }

    /**
     * With private life on, the state decides what to do. Otherwise the call takes the same
     * deferred path as a GUI presence.
     */
    public void onBackgroundWakeUp() {
        if (this.isPrivateLifeOn()){
            mSystemState.onBackgroundWakeUp();
        }
        else{
            guiPresenceAsync();
        }


    }

    /**
     * Dispatches by concrete message type. A type not listed here is ignored.
     */
    public void onGtwMessageReceived(GatewayClientMessage message) {
        if (message instanceof MsgLoginResp2) {
            this.onMsgLoginResp2((MsgLoginResp2) message);
        } else if (message instanceof MsgCreateUserResp2) {
            this.onMsgCreateUserResp((MsgCreateUserResp2) message);
        } else if (message instanceof MsgAuthenticationResp) {
            this.onMsgAuthenticationResp((MsgAuthenticationResp) message);
        } else if (message instanceof MsgDeviceCodeResp) {
            this.onMsgDeviceCodeResp((MsgDeviceCodeResp) message);
        } else if(message instanceof MsgLogoutResp){
            this.mSystemState.onLogoutResp();
        }
    }

    /**
     * Connected, paused and the four error statuses go to the state object. A disconnected status
     * starts a reconnect only outside Disconnected and Disconnecting. Any other status is only
     * logged.
     */
    public void onGtwStatusChanged(GatewayClientManager.GatewayClientStatus status) {
        VeldaLiaLog.i("onGtwStatusChanged : received status + " + status);
        if (status == GatewayClientManager.GatewayClientStatus.connected) {
            this.mSystemState.onGatewayConnectionSuccess();
        } else if (status == GatewayClientManager.GatewayClientStatus.connectionPaused) {
            this.mSystemState.onGatewayGoesSleeping();
        } else if (status == GatewayClientManager.GatewayClientStatus.connectionFailed || status == GatewayClientManager.GatewayClientStatus.connectionLost
                || status == GatewayClientManager.GatewayClientStatus.noInternet || status == GatewayClientManager.GatewayClientStatus.internalError) {
            this.mSystemState.onGatewayConnectionError();
        } else if (status == GatewayClientManager.GatewayClientStatus.disconnected && this.getSystemState() != SystemState.Disconnected && this.getSystemState() != SystemState.Disconnecting){
            // the gateway dropped the connection while not disconnecting: reconnect
            this.connectGateway();
        }  else if (status == GatewayClientManager.GatewayClientStatus.exitingConnectionPaused){
            mSystemState.onWakeUp();
        }
    }

    public void onMsgEventListRespReceived() {
        this.mSystemState.onMsgEventListRespReceived();
    }

    /**
     * Network availability is turned into onInternetRetrieved or onInternetLost on the current
     * state.
     */
    public void onNetworkChanged(boolean available) {
        VeldaLiaLog.d("" + available);
        if (available) {
            mSystemState.onInternetRetrieved();
        } else {
            mSystemState.onInternetLost();
        }
    }

    protected void requestSession(boolean forceLogin) {
        VeldaLiaLog.i("requestSession");
        this.forceLogin = forceLogin;
        this.mSystemState.onStart();
    }

    void resetOfflineControllerTimers(){
        OfflineController.resetTimers();
    }

    protected void securityRulesManagerIsReady() {
        mSystemState.onSecurityRulesReady();
    }

    /**
     * When the login differs from the one last authenticated, all local events are deleted before
     * the request is sent, so events from another account are not kept.
     */
    public void sendAuthenticationRequest() {
        VeldaLiaLog.w("sendAuthenticationRequest");
        if (!VeldaLiaSettingsProxy.login().equals(VeldaLiaSettingsProxy.previousLogin())) {
            mLocalEventHandler.deleteAll();
            VeldaLiaSettingsProxy.previousLogin(VeldaLiaSettingsProxy.login());
        }

        AbsMsgReq msgReq;

        // A null or empty deviceCode selects the password request.
        if(deviceCode != null && !deviceCode.equals("")){
            MsgDeviceCodeReq msg = new MsgDeviceCodeReq();
            msgReq = msg;
            msg.setDeviceCode(this.deviceCode);
            msg.setPartnerId(VeldaLiaSettingsProxy.partnerId());
            // The authentication time is the current epoch time in milliseconds.
            msg.setAuthenticationDateTime(Calendar.getInstance().getTime().getTime());
            msg.setClientVersion(AppConfiguration.getVersionCode());

            // useCurrentAppInstance is 1 when forceLogin is set and 0 otherwise.
            msg.setUseCurrentAppInstance(this.forceLogin ? (byte)1 : (byte)0);
        }
        else{
            MsgAuthenticationReq msg = new MsgAuthenticationReq();
            msgReq = msg;
            msg.setLogin(VeldaLiaSettingsProxy.login());
            msg.setPwd(this.password);
            // passwordCode holds the deviceToRemove value given to login, or an empty string after
            // clearUserCreationData.
            msg.setPwdCode(passwordCode);
            msg.setPartnerId(VeldaLiaSettingsProxy.partnerId());
            msg.setAuthenticationDateTime(Calendar.getInstance().getTime().getTime());
            msg.setClientVersion(AppConfiguration.getVersionCode());

            msg.setUseCurrentAppInstance(this.forceLogin ? (byte)1 : (byte)0);
        }
        this.mGtwHandler.sendMessage(msgReq);
    }

    /**
     * Uses the password and contact fields stored by createUser. They must be set before the state
     * sends this request.
     */
    public void sendCreateRequest(){
        VeldaLiaLog.i("sendCreateRequest");
        MsgCreateUserReq2 msg = new MsgCreateUserReq2();
        msg.setLogin(VeldaLiaSettingsProxy.login());
        msg.setPwd(password);
        msg.setPartnerId(VeldaLiaSettingsProxy.partnerId());
        msg.setCreationDateTime(Calendar.getInstance().getTime().getTime());
        msg.setClientVersion(AppConfiguration.getVersionCode());
        msg.setMailAddress(this.createUserMailAddress);
        msg.setPhoneNumber(this.createUserPhoneNumber);
        msg.setDisplayName(this.createUserDisplayName);
        this.mGtwHandler.sendMessage(msg);
    }

    /**
     * Authenticates with the stored access token rather than the password. The protection mode
     * reflects the auto-mode and private-life settings at the time of sending.
     */
    public void sendLoginRequest() {
        VeldaLiaLog.i("sendLoginRequest");
        MsgLoginReq2 msg = new MsgLoginReq2();
        msg.setLogin(VeldaLiaSettingsProxy.login());
        msg.setAccessToken(VeldaLiaSettingsProxy.accessToken());
        msg.setPartnerId(VeldaLiaSettingsProxy.partnerId());
        msg.setLoginDateTime(Calendar.getInstance().getTime().getTime());
        msg.setClientVersion(AppConfiguration.getVersionCode());
        msg.setDisconnectOtherDevices(forceLogin);
        msg.setProtectionMode(getProtectionMode());
        this.mGtwHandler.sendMessage(msg);
    }

    /**
     * Outside private life, the wake-up is cancelled and the user id and change counter are reset
     * to 0. The protection mode sent is always an OFF variant, AUTO_OFF when auto mode is enabled.
     */
    public void sendLogoutRequest() {
        if(!VeldaLiaSettingsProxy.privateLifeOn()) {
            WakeUpWorker.cancelWakeUp();
            VeldaLiaSettingsProxy.userId(0);
            VeldaLiaSettingsProxy.userChangeInc(0);
        }
        MsgLogoutReq msg = new MsgLogoutReq();
        msg.setProtectionMode(  isAutoModeEnabled()?
                                    MsgLoginReq2.GtwAppProtectionMode.GTW_APP_PROTECTION_MODE_AUTO_OFF:
                                                                            MsgLoginReq2.GtwAppProtectionMode.GTW_APP_PROTECTION_MODE_OFF);
        this.mGtwHandler.sendMessage(msg);
    }

    /**
     * Platform and result are both sent as 0, with the token given by the caller.
     */
    public void sendRegistrationTokenToServer(String token) {
        MsgRegKeyReq msgRegKeyReq = new MsgRegKeyReq();
        msgRegKeyReq.regKeyPlatform((byte) 0);
        msgRegKeyReq.regKeyResult((byte) 0);
        msgRegKeyReq.regKey(token);

        this.mGtwHandler.sendMessage(msgRegKeyReq);
    }
    public void setDownloadingEventRetryNumber(int downloadingRetryNumber) {
        this.mDownloadingEventRetryNumber = downloadingRetryNumber;
    }

    void startPrivateLife() {
        OfflineController.startPrivateLife();
    }

    /**
     * Stopping first keeps at most one timer pending, so a new delay replaces any earlier one.
     */
    public void startTimer(long delayMs) {
        stopTimer();
        mHandler.postDelayed(() -> onTimerFired(), delayMs);
    }

    void stopPrivateLife() {
        OfflineController.stopPrivateLife();
    }

    /**
     * A null token removes every runnable and message on mHandler. Requests queued on
     * mStateMgrHandler are not affected.
     */
    public void stopTimer() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
