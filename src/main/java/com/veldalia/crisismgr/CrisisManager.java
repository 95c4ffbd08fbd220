/*
 * Coordinates crisis handling as a singleton: it keeps a CrisisList in step with crisis events
 * from the local event store and sends crisis requests to the gateway (start, stop, action state,
 * invites, SMS, e-mail, HTTP calls, selections, text input). Responses are matched back to their
 * requests through maps keyed by exchange id. Local event notifications, event deletions and a
 * system Ready status update or rebuild the list. When a newly seen crisis was started by the
 * current user, the rule actions flagged to start with the crisis are launched and their state is
 * reported through sendCrisisAction. Crisis messages (SDS), with or without an uploaded media
 * file, stay in a pending map until a response or notification clears them, and state changes
 * reach listeners through notify with a CrisisHandler.SecurityPlanEvent after get() has created
 * the instance and init has registered its handlers.
 */
package com.veldalia.crisismgr;

import com.veldalia.base.ManagerBase;
import com.veldalia.gtwinterface.GatewayClientHandler;
import com.veldalia.gtwinterface.GatewayClientManager;
import com.veldalia.gtwinterface.GatewayClientMessage;
import com.veldalia.gtwinterface.IGatewayClientListener;
import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.RxGateway;
import com.veldalia.gtwinterface.attrs.AttrFollowUpReport;
import com.veldalia.gtwinterface.attrs.AttrFollowupFieldInitialValue;
import com.veldalia.gtwinterface.attrs.AttrObjectId;
import com.veldalia.gtwinterface.attrs.AttrPlanBegin;
import com.veldalia.gtwinterface.attrs.AttrWString;
import com.veldalia.gtwinterface.messages.ActionResult;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisActionResp;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisBroadcastEmailActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisBroadcastSmsActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisSelectActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisSendEmailActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisSendSmsActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisStartCrisisActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisStartReq2;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisStartResp;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisStopReq;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisStopResp;
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisTextInputActionReq;
import com.veldalia.gtwinterface.messages.crisis.MsgFollowUpReportInd;
import com.veldalia.gtwinterface.messages.crisis.MsgHttpStartReq;
import com.veldalia.gtwinterface.messages.crisis.MsgHttpStartResp;
import com.veldalia.gtwinterface.messages.crisis.MsgInviteGroupReq;
import com.veldalia.gtwinterface.messages.crisis.MsgInviteGroupResp;
import com.veldalia.gtwinterface.messages.crisis.MsgInviteGuestsReq;
import com.veldalia.gtwinterface.messages.crisis.MsgInviteGuestsResp;
import com.veldalia.gtwinterface.messages.event.MsgSDSResp;
import com.veldalia.localdbmgr.ILocalDBListener;
import com.veldalia.localdbmgr.LocalDBHandler;
import com.veldalia.localdbmgr.dbObjects.DBObjectType;
import com.veldalia.localeventmgr.ActionStatus;
import com.veldalia.localeventmgr.ILocalEventListener;
import com.veldalia.localeventmgr.LocalEventHandler;
import com.veldalia.localeventmgr.SendingStatus;
import com.veldalia.localeventmgr.events.Event;
import com.veldalia.localeventmgr.events.SDS;
import com.veldalia.mediamgr.IMediaListener;
import com.veldalia.mediamgr.MediaFileInfo;
import com.veldalia.mediamgr.MediaFileUploadInfo;
import com.veldalia.mediamgr.MediaHandler;
import com.veldalia.mediamgr.MediaStatus;
import com.veldalia.mediamgr.media.MediaType;
import com.veldalia.security_plan.Action;
import com.veldalia.security_plan.FollowUp;
import com.veldalia.security_plan.FollowUpField;
import com.veldalia.security_plan.Guest;
import com.veldalia.security_plan.PendingActionRequest;
import com.veldalia.security_plan.action.ActionBroadcastEmailParams;
import com.veldalia.security_plan.action.ActionBroadcastParams;
import com.veldalia.security_plan.action.ActionBroadcastSmsParams;
import com.veldalia.security_plan.action.ActionHttpCallParams;
import com.veldalia.security_plan.action.ActionInviteGuestsParams;
import com.veldalia.security_plan.action.ActionInviteParams;
import com.veldalia.security_plan.action.ActionSendEmailParams;
import com.veldalia.security_plan.action.ActionSendSmsParams;
import com.veldalia.security_plan.action.ActionSurveyParams;
import com.veldalia.securityrulemgr.SecurityRulesHandler;
import com.veldalia.settings.VeldaLiaSettingsProxy;
import com.veldalia.state.state.SystemState;
import com.veldalia.state.statemgr.IStatusListener;
import com.veldalia.state.statemgr.SystemStateHandler;
import com.veldalia.utils.SimpleCompletableObserver;
import com.veldalia.utils.VeldaLiaLog;

import kotlin.random.Random;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import android.util.LongSparseArray;

import io.reactivex.Single;

import kotlin.Pair;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements five listener interfaces so that one instance receives gateway messages, local event
 * and SDS notifications, system status changes, database callbacks and media progress. The
 * handlers created in init map their callbacks to this instance, and several of these callbacks
 * have empty bodies.
 */
public class CrisisManager extends ManagerBase implements IGatewayClientListener, ILocalEventListener, IStatusListener, ILocalDBListener, IMediaListener {

    /**
     * Shared counter behind sendCrisisAction. It is static and pre-incremented, so the first
     * action sent gets 1 and numbering continues for the life of the process.
     */
    private static int mActionLocalId = 0;
    /**
     * Created lazily by get() through instantiate() and stays null until the first call.
     */
    private static CrisisManager mInstance = null;
    private GatewayClientHandler mGwHandler = null;
    private SystemStateHandler mSystemStateHandler = null;
    private LocalEventHandler mLocalEventHandler = null;
    private MediaHandler mMediaHandler = null;
    private LocalDBHandler mLocalDBHandler = null;
    private SecurityRulesHandler mSecurityRulesHandler = null;

    /**
     * Collects the upload-completion subscriptions made by sendMessage and sendMedia while a media
     * upload is awaited.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * In-memory view of known crises, filled from stored events by initCrisisList and updated by
     * onEventNotification. It also keeps a separate live map, which isAnyCrisisOngoing counts.
     */
    private CrisisList mCrisisList = new CrisisList();

    // Map containing the pending crisis action update requests. The map key is the request exchange id.
    private HashMap<Integer, PendingActionRequest<MsgCrisisActionReq>> mPendingActionUpdateRequests = new HashMap<>();
    // Map containing the pending crisis invite requests. The map key is the request exchange id.
    private HashMap<Integer, PendingActionRequest> mPendingInviteRequests = new HashMap<>();
    // Map containing the pending Http call requests. The map key is the request exchange id.
    private HashMap<Integer, PendingActionRequest<MsgHttpStartReq>> mPendingHttpCallRequests = new HashMap<>();

    /**
     * SDS messages still being sent, keyed by their event local id. sendMessage and sendMedia add
     * entries, and a successful MsgSDSResp or onSDSNotification removes them. An SDS that fails
     * stays here with ERROR status, so getPendingSds still returns it.
     */
    private Map<Integer, SDS> mPendingSds = new HashMap<>();

    /**
     * Prepends the crisis exercise prefix in place to the user-visible text of actions before they
     * are started. It acts only for an exercise crisis with a non-empty list. Types 10, 14 and 8
     * get the prefix on their message, type 5 gets it on its survey question, and other types are
     * unchanged. Each call prepends again, so the same Action objects passed twice carry the
     * prefix twice.
     */
    public static void addExercisePrefixToActionsIfNeeded(Crisis crisis, List<Action> actions) {
        if (crisis.exercise() && (actions != null) && !actions.isEmpty()) {
            String exercicePrefix = crisis.getExercisePrefixIfNeeded();
            for (Action action : actions) {
                switch (action.getType()) {

                    case 10: //usersAction object
                        // The cast assumes params of type 10 are ActionInviteParams. Null params
                        // are skipped, while params of another class would throw
                        // ClassCastException.
                        ActionInviteParams userInviteActionParams = (ActionInviteParams) action.getActionParams();
                        if (userInviteActionParams != null) {
                            userInviteActionParams.setMessage(exercicePrefix + userInviteActionParams.getMessage());
                        }
                        break;

                    case 14: //guestsAction object
                        ActionInviteGuestsParams guestsInviteActionParams = (ActionInviteGuestsParams) action.getActionParams();
                        if (guestsInviteActionParams != null) {
                            guestsInviteActionParams.setMessage(exercicePrefix + guestsInviteActionParams.getMessage());
                        }
                        break;

                    case 8: //chatAction object
                        ActionBroadcastParams chatBroadcastParams = (ActionBroadcastParams) action.getActionParams();
                        if (chatBroadcastParams != null) {
                            chatBroadcastParams.setMessage(exercicePrefix + chatBroadcastParams.getMessage());
                        }
                        break;

                    case 5: //askQuestionAction object
                        ActionSurveyParams surveyParams = (ActionSurveyParams) action.getActionParams();
                        if (surveyParams != null) {
                            surveyParams.setQuestion(exercicePrefix + surveyParams.getQuestion());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Launches the rule actions flagged to start with the crisis. It runs only when the crisis
     * start user's db id equals the settings user id and the crisis has a rule id, so a crisis
     * started by someone else never triggers it. The actions are fetched from the security rules
     * handler and get the exercise prefix before dispatch.
     */
    private void autoStartActionsIfNeeded(Crisis crisis) {
        if ((crisis != null) && (crisis.startUserObjectId().objectDbId() == VeldaLiaSettingsProxy.userId()) && (crisis.ruleId() != null)) {
            VeldaLiaLog.d("Crisis(" + crisis.id() + ") : autoStartActionsIfNeeded");
            int auto_started_action_cnt = 0;
            List<Action> actions = mSecurityRulesHandler.getActionsFromCrisisRuleId(crisis.ruleId().objectDbId());
            if ((actions != null) && !actions.isEmpty()) {
                addExercisePrefixToActionsIfNeeded(crisis, actions);
                for (Action action : actions) {
                    // Each handled type goes to its own starter, and each starter reports its own
                    // status through sendCrisisAction. Types 17 and 18 are only logged, and
                    // unmatched types do nothing.
                    if (action.getStartWithCrisis()) {
                        switch (action.getType()) {
                            case 5:
                                autoStartSurvey(crisis, action);
                                break;
                            case 10: // users action object
                                autoStartInvite(crisis.id(), action);
                                break;
                            case 14: // guests action object
                                autoStartInviteGuests(crisis.id(), action);
                                break;
                            case 8:
                                autoStartBroadcast(crisis.id(), action);
                                break;
                            case 7:
                                autoStartSendSms(crisis.id(), action);
                                break;
                            case 13:
                                autoStartSendEmail(crisis.id(), action);
                                break;
                            case 15:
                                autoStartBroadcastSms(crisis.id(), action);
                                break;
                            case 16:
                                autoStartBroadcastEmail(crisis.id(), action);
                                break;
                            case 11:
                                autoStartHttp(crisis.id(), action);
                                break;
                            case 17:
                            case 18:
                                VeldaLiaLog.d("Crisis(" + crisis.id() + ") auto action unauthorized [" + action.getId() + "] " + action.getTitle());
                                break;
                            default:
                                break;
                        }
                        // Counts every action flagged startWithCrisis, including types 17, 18 and
                        // unmatched types that were not started, so the logged total is the number
                        // of flagged actions rather than of started ones.
                        auto_started_action_cnt++;
                    }
                }
            }
            VeldaLiaLog.d("Crisis(" + crisis.id() + ") auto actions : " + auto_started_action_cnt);
        }
    }

    /**
     * Sends the chat broadcast through the local event handler and reports COMPLETED at once,
     * without waiting for any delivery result. A random int is passed as the handler's second
     * argument. Null params are reported as FAILED with a comment naming them.
     */
    private void autoStartBroadcast(long crisisId, Action action) {
        VeldaLiaLog.d("Crisis(" + crisisId + ")  : autoStartBroadcast(" + action.getId() + ")");
        ActionBroadcastParams crisisBroadcastParams = (ActionBroadcastParams) action.getActionParams();
        if (crisisBroadcastParams == null) {
            sendCrisisAction(crisisId, action.getId(), ActionStatus.FAILED, "ActionParams is null");
            return;
        }
        String message = crisisBroadcastParams.getMessage();
        mLocalEventHandler.sendCrisisBroadcastMessage(message, Random.Default.nextInt(), crisisId);
        sendCrisisAction(crisisId, action.getId(), ActionStatus.COMPLETED, "");
    }

    /**
     * Reports FAILED only when the gateway send itself fails; after a successful send no status is
     * sent from here. autoStartBroadcastSms, autoStartSendEmail, autoStartSendSms and
     * autoStartHttp follow the same pattern.
     */
    private void autoStartBroadcastEmail(long crisisId, Action action) {
        VeldaLiaLog.d("Crisis(" + crisisId + ")  : autoStartBroadcastEmail(" + action.getId() + ")");
        ActionBroadcastEmailParams broadcastEmailParams = (ActionBroadcastEmailParams) action.getActionParams();
        if (broadcastEmailParams == null) {
            sendCrisisAction(crisisId, action.getId(), ActionStatus.FAILED, "ActionParams is null");
            return;
        }

        if (!broadcastEmail(crisisId, action.getId(), broadcastEmailParams)) {
            sendCrisisAction(crisisId, action.getId(), ActionStatus.FAILED, "");
        }
    }

    private void autoStartBroadcastSms(long crisisId, Action action) {
        VeldaLiaLog.d("Crisis(" + crisisId + ")  : autoStartBroadcastSms(" + action.getId() + ")");
        ActionBroadcastSmsParams broadcastSmsParams = (ActionBroadcastSmsParams) action.getActionParams();
        if (broadcastSmsParams == null) {
            sendCrisisAction(crisisId, action.getId(), ActionStatus.FAILED, "ActionParams is null");
            return;
        }

        if (!broadcastSms(crisisId, action.getId(), broadcastSmsParams)) {
            sendCrisisAction(crisisId, action.getId(), ActionStatus.FAILED, "");
        }
    }

    /**
     * The HTTP request object is turned into text with toString, or into an empty string when
     * absent, and passed as the call parameters. sendHttpCall records a pending request, and its
     * response later raises HTTP_CALL_RESP.
     */
    private void autoStartHttp(long crisisId, Action action) {
        VeldaLiaLog.d("Crisis(" + crisisId + ")  : autoStartHttp(" + action.getId() + ")");

        ActionHttpCallParams actionHttpCallParams = (ActionHttpCallParams) action.getActionParams();
        if (actionHttpCallParams == null) {
            sendCrisisAction(crisisId, action.getId(), ActionStatus.FAILED, "ActionParams is null");
            return;
        }

        Object request = actionHttpCallParams.getRequest();
        String parameters = (request != null) ? request.toString() : "";
        if (!sendHttpCall(crisisId, action.getId(), parameters)) {
            sendCrisisAction(crisisId, action.getId(), ActionStatus.FAILED, "");
        }
    }

    /**
     * Sends the group invite and reports ONGOING when it was sent, FAILED otherwise. The later
     * outcome arrives in onMsgInviteGroupResp. Any exception in the try, such as one from null
     * params, also ends as FAILED.
     */
    private void autoStartInvite(long crisisId, Action action) {
        VeldaLiaLog.d("Crisis(" + crisisId + ")  : autoStartInvite(" + action.getId() + ")");

        ActionStatus actionStatus;
        try {
            ActionInviteParams usersInviteActionParams = (ActionInviteParams) action.getActionParams();

            boolean result = inviteGroup(
                    crisisId,
                    action.getId(),
                    usersInviteActionParams.getGroupId(),
                    usersInviteActionParams.getRole(),
                    usersInviteActionParams.getMessage()
            );
            actionStatus = result ? ActionStatus.ONGOING : ActionStatus.FAILED;
        } catch (Exception e) {
            VeldaLiaLog.e(e.getMessage(), e);
            actionStatus = ActionStatus.FAILED;
        }

        sendCrisisAction(crisisId, action.getId(), actionStatus, "");
    }

    /**
     * Same flow as autoStartInvite but for guests. Here the ONGOING status is later followed by
     * COMPLETED or FAILED, sent from onMsgInviteGuestsResp.
     */
    private void autoStartInviteGuests(long crisisId, Action action) {

        VeldaLiaLog.d("Crisis(" + crisisId + ")  : autoStartInviteGuests(" + action.getId() + ")");

        ActionStatus actionStatus;
        try {
            ActionInviteGuestsParams guestsInviteActionParams = (ActionInviteGuestsParams) action.getActionParams();
            boolean result = inviteGuests(crisisId, action.getId(), guestsInviteActionParams);
            actionStatus = result ? ActionStatus.ONGOING : ActionStatus.FAILED;
        } catch (Exception e) {
            VeldaLiaLog.e(e.getMessage(), e);
            actionStatus = ActionStatus.FAILED;
        }

        sendCrisisAction(crisisId, action.getId(), actionStatus, "");
    }

    private void autoStartSendEmail(long crisisId, Action action) {
        VeldaLiaLog.d("Crisis(" + crisisId + ")  : autoStartSendEmail(" + action.getId() + ")");
        ActionSendEmailParams crisisSendEmailParams = (ActionSendEmailParams) action.getActionParams();
        if (crisisSendEmailParams == null) {
            sendCrisisAction(crisisId, action.getId(), ActionStatus.FAILED, "ActionParams is null");
            return;
        }

        if (!sendEmail(crisisId, action.getId(), crisisSendEmailParams)) {
            sendCrisisAction(crisisId, action.getId(), ActionStatus.FAILED, "");
        }
    }

    private void autoStartSendSms(long crisisId, Action action) {
        VeldaLiaLog.d("Crisis(" + crisisId + ")  : autoStartSendSms(" + action.getId() + ")");
        ActionSendSmsParams crisisSendSmsParams = (ActionSendSmsParams) action.getActionParams();
        if (crisisSendSmsParams == null) {
            sendCrisisAction(crisisId, action.getId(), ActionStatus.FAILED, "ActionParams is null");
            return;
        }

        if (!sendSms(crisisId, action.getId(), crisisSendSmsParams)) {
            sendCrisisAction(crisisId, action.getId(), ActionStatus.FAILED, "");
        }
    }

    /**
     * The survey starts locally through the event handler, so ONGOING here means only that the
     * local start call was made.
     */
    private void autoStartSurvey(Crisis crisis, Action action) {
        VeldaLiaLog.d("Crisis(" + crisis.id() + ")  : autoStartSurvey(" + action.getId() + ")");
        if (startCrisisSurvey(crisis, action)) {
            sendCrisisAction(crisis.id(), action.getId(), ActionStatus.ONGOING, "");
        } else {
            sendCrisisAction(crisis.id(), action.getId(), ActionStatus.FAILED, "");
        }
    }

    /**
     * Handles an ongoing or invite event. The crisis is looked up before the event is stored so
     * that a new crisis can be told apart from a repeated one.
     */
    private void crisisOngoing(long crisisId, Event crisisEvent) {

        Crisis crisis = mCrisisList.getCrisisFromId(crisisId);
        if (crisis != null) {
            VeldaLiaLog.i("Received a crisis that already exists");
        } else {
            VeldaLiaLog.i("New crisis ongoing !!!");
        }

        // The crisis is added or updated first, so the auto-start and the status change act on the
        // stored object. Auto-start runs only for a crisis that was not known before.
        boolean isNewCrisis = (crisis == null);
        crisis = mCrisisList.addOrUpdateCrisisEvent(crisisEvent);
        if (isNewCrisis) {
            autoStartActionsIfNeeded(crisis);
        }
        // Runs for both new and repeated crises, so every ongoing or invite event sets the status
        // to ongoing again and notifies listeners.
        crisisStarting(crisis);
    }

    /**
     * Marks the crisis ongoing and publishes STATUS_CHANGED with a (status, crisis id) pair. It is
     * used both for live events and for crises found ongoing when the list is loaded.
     */
    private void crisisStarting(Crisis crisis) {
        crisis.setStatus(Crisis.STATE_ONGOING);

        notify(CrisisHandler.SecurityPlanEvent.STATUS_CHANGED,
                new Pair<>(crisis.status(), crisis.id()), 0, 0);
    }

    /**
     * Returns the singleton, creating and initialising it on the first call; later calls return
     * the same instance.
     */
    public static CrisisManager get() {
        if (mInstance == null) {
            instantiate();
        }

        return  mInstance;
    }

    // Init Manager - Register to services
    private boolean init() {
        // Creates and registers the handlers this manager listens to. The gateway handler
        // subscribes to both the crisis management and event management services. Handlers behind
        // a null check are created only once, and a repeat call logs a warning for each of them.
        // The method returns true in every case.
        VeldaLiaLog.d("Init ...");

        if (mGwHandler == null) {
            mGwHandler = new GatewayClientHandler();
            mGwHandler.mapCallbackInterface(this);
            mGwHandler.registerMsgService(Id.Service.SVC_CRISIS_MNGT);
            mGwHandler.registerMsgService(Id.Service.SVC_EVENT_MNGT);
            mGwHandler.registerHandler();
        }
        else {
            VeldaLiaLog.w("Init error - Init already done : mGwHandler already instantiated");
        }

        if (mSystemStateHandler == null) {
            mSystemStateHandler = new SystemStateHandler();
            mSystemStateHandler.mapCallbackInterface(this);
            mSystemStateHandler.registerHandler();
        }
        else {
            VeldaLiaLog.w("Init error - Init already done : mStatusHandler already instantiated");
        }

        // Unlike the other handlers, the database handler is replaced on every init call and is
        // not registered.
        mLocalDBHandler = new LocalDBHandler();
        mLocalDBHandler.mapCallbackInterface(this);

        if (mLocalEventHandler == null) {
            mLocalEventHandler = new LocalEventHandler();
            mLocalEventHandler.mapCallbackInterface(this);
            mLocalEventHandler.registerHandler();
        } else {
            VeldaLiaLog.w("Init error - Init already done : mEvtHandler already instantiated");
        }


        if (mMediaHandler == null) {
            mMediaHandler = new MediaHandler();
            mMediaHandler.mapCallbackInterface(this);
        } else {
            VeldaLiaLog.w("Init error - Init already done : mMediaHandler already instantiated");
        }

        // Also recreated on each call. It supplies the actions used for auto-start and the list
        // checked by isUserCrisisManager.
        mSecurityRulesHandler = new SecurityRulesHandler();
        mSecurityRulesHandler.registerHandler();
        VeldaLiaLog.d("Init done");
        return true;
    }

    /**
     * Rebuilds mCrisisList from the crisis events stored locally. Existing crises missing from the
     * stored ongoing and invite events are dropped, and then all ongoing, invite and terminated
     * events are applied. Crises still ongoing on first opening get STATUS_CHANGED, plan-begin
     * events are attached, and LIST_CHANGED is sent. It is called at system Ready, on event
     * deletion and from recreateCrisisMap.
     */
    private void initCrisisList() {
        VeldaLiaLog.i("Load crisis events from the database");

        List<Event> onGoingCrisisEvents = mLocalEventHandler.getEvents(Event.EventType.CRISIS_ONGOING);
        List<Event> invitedCrisisEvents = mLocalEventHandler.getEvents(Event.EventType.CRISIS_INVITE);
        List<Event> terminatedCrisisEvents = mLocalEventHandler.getEvents(Event.EventType.CRISIS_TERMINATED);


        if (mCrisisList != null) {
            VeldaLiaLog.i("Updating the previous crisis list");
            // Walks from the last index down so that removing the current crisis does not shift
            // the entries still to visit. A crisis is kept only if its id appears among the
            // ongoing or invite events. Any other crisis, terminated ones included, is removed
            // from both maps here, and a terminated one is passed again to addOrUpdateCrisisEvent
            // by the terminated loop below.
            for (int i = mCrisisList.crisisMap().size() - 1; i >= 0; i--) {
                long crisisId = ((Crisis) mCrisisList.crisisMap().valueAt(i)).id();
                boolean onGoingCrisisEventsContainsId = false;
                for (Event evt : onGoingCrisisEvents) {
                    if (evt.getEventId() == crisisId) {
                        onGoingCrisisEventsContainsId = true;
                        break;
                    }
                }

                if (!onGoingCrisisEventsContainsId) {

                    boolean invitedCrisisEventsContainsId = false;
                    for (Event evt : invitedCrisisEvents) {
                        if (evt.getEventId() == crisisId) {
                            invitedCrisisEventsContainsId = true;
                            break;
                        }
                    }

                    if (!invitedCrisisEventsContainsId) {
                        mCrisisList.crisisMap().remove(crisisId);
                        mCrisisList.liveCrisisMap().remove(crisisId);

                        boolean terminatedCrisisEventsContainsId = false;
                        for (Event evt : terminatedCrisisEvents) {
                            if (evt.getEventId() == crisisId) {
                                terminatedCrisisEventsContainsId = true;
                                break;
                            }
                        }

                        if (!terminatedCrisisEventsContainsId) {
                            mCrisisList.crisisMap().remove(crisisId);
                            mCrisisList.liveCrisisMap().remove(crisisId);
                        }
                    }

                }
            }
        } else {
            VeldaLiaLog.i("Creating new crisis list");
            mCrisisList = new CrisisList();
        }

        // Terminated events are applied after ongoing and invite ones. For a crisis with several
        // kinds of stored events, the terminated event is therefore the last one given to
        // addOrUpdateCrisisEvent.
        for (Event evt : onGoingCrisisEvents) {
            Crisis crisis = mCrisisList.addOrUpdateCrisisEvent(evt);
            if (crisis != null) {
                VeldaLiaLog.d("Added crisis " + crisis.id() + " from database event");
            }
        }

        for (Event evt : invitedCrisisEvents) {
            Crisis crisis = mCrisisList.addOrUpdateCrisisEvent(evt);
            if (crisis != null) {
                VeldaLiaLog.d("Added crisis " + crisis.id() + " (invite) from database event");
            }
        }

        for (Event evt : terminatedCrisisEvents) {
            Crisis crisis = mCrisisList.addOrUpdateCrisisEvent(evt);
            if (crisis != null) {
                VeldaLiaLog.d("Closed crisis " + crisis.id() + " from database event");
            }
        }

        // Only live crises that report both ongoing and first opening get crisisStarting here.
        // This is how a crisis restored from storage reaches listeners as STATUS_CHANGED, and no
        // actions are auto-started on this path.
        LongSparseArray<Crisis> closedCrisisMap = mCrisisList.liveCrisisMap();
        for (int i = 0; i < closedCrisisMap.size(); i++) {
            Crisis crisis = closedCrisisMap.valueAt(i);
            if ((crisis != null) && crisis.isOngoing() && crisis.firstOpening()) {
                VeldaLiaLog.i("Crisis " + crisis.id() + " is ongoing");
                crisisStarting(crisis);
            }
        }

        // Plan-begin events are linked to their crisis through the relative event id, and an event
        // whose crisis is not in the list is skipped.
        List<Event> planBeginEvents = mLocalEventHandler.getEvents(Event.EventType.PLAN_BEGIN);
        for (Event evt : planBeginEvents) {
            if (evt.getRelativeEventType() == Event.RelativeEventType.CRISIS_RELATIVE_EVENT) {
                Crisis crisis = mCrisisList.getCrisisFromId(evt.getRelativeEventId());
                if (crisis != null) {
                    crisis.setPlanBegin(evt);
                }
            }
        }

        notify(CrisisHandler.SecurityPlanEvent.LIST_CHANGED, null, 0, 0);
    }

    /**
     * Creates the singleton and returns init's result. A second call only logs an error and
     * returns false.
     */
    private static boolean instantiate() {
        if (mInstance == null) {
            VeldaLiaLog.w("Instantiate");
            mInstance = new CrisisManager();
            return mInstance.init();
        }
        else {
            VeldaLiaLog.e("Instantiate : instance already existing");
            return false;
        }
    }

    static boolean isInstantiated() {return mInstance != null;}

    /**
     * Passes the crisis id as the event payload, with both trailing ints set to 0.
     */
    private void notify(CrisisHandler.SecurityPlanEvent evtType, long crisisId) {
        notify(evtType, crisisId, 0, 0);
    }

    /**
     * Publishes DOWNLOADING with the crisis id as payload and the progress value as the first int.
     */
    private void notifyDownloading(long crisisId, int progress) {
        notify(CrisisHandler.SecurityPlanEvent.DOWNLOADING,
                crisisId, progress, 0);
    }

    private void notifySDSChanged(long eventId) {
        notify(CrisisHandler.SecurityPlanEvent.SDS_CHANGED, eventId, 0, 0);
    }

    /**
     * Matches a crisis action response to its request by exchange id and removes the entry, so a
     * repeated response is logged and dropped. Listeners get ACTION_RESP with an (event id,
     * result) pair, the item id kept in the pending request, and the exchange id.
     */
    private void onMsgCrisisActionResp(MsgCrisisActionResp msg) {

        PendingActionRequest<MsgCrisisActionReq> pendingRequest = mPendingActionUpdateRequests.remove(msg.getExchangeId());
        if (pendingRequest == null) {
            VeldaLiaLog.w("Warning: received a crisis action response, but could not find the "
                    + "associated request. Exchange id: " + msg.getExchangeId());
            return;
        }

        notify(CrisisHandler.SecurityPlanEvent.ACTION_RESP, new Pair<>(msg.eventId(), msg.result()), pendingRequest.getItemId(), msg.getExchangeId());
    }

    /**
     * Only logs the start response, at error level; no crisis state changes here.
     */
    private void onMsgCrisisStartResp(MsgCrisisStartResp msg) {
        VeldaLiaLog.e("onMsgCrisisStartResp - Crisis localId " + msg.crisisLocalId() + " [" + msg.result() + "]");
    }

    /**
     * Applies the result of a stop request. Success sets the crisis to terminated, and any other
     * result puts it back to ongoing from the waiting state set by stopCrisis. STATUS_CHANGED is
     * published in both cases, and an unknown crisis id is logged and ignored.
     */
    private void onMsgCrisisStopResp(MsgCrisisStopResp msg) {
        final int status;
        long crisisCtxId = msg.crisisCtxId();
        Crisis crisis = mCrisisList.getCrisisFromId(crisisCtxId);

        if (crisis == null) {
            VeldaLiaLog.e("onMsgCrisisStopResp - Error: could not find crisis " + crisisCtxId);
            return;
        }

        if (msg.result() == MsgCrisisStopResp.STOP_CRISIS_RESULT_SUCCESS) {
            VeldaLiaLog.v("onMsgCrisisStopResp - Result = Success. Stop Crisis");
            status = Crisis.STATE_TERMINATED;
        } else {
            VeldaLiaLog.w("onMsgCrisisStopResp - Result = Crisis stop unauthorized, result : " + msg.result());
            status = Crisis.STATE_ONGOING;
        }

        crisis.setStatus((byte) status);

        notify(CrisisHandler.SecurityPlanEvent.STATUS_CHANGED,
                new Pair<>(crisis.status(), crisis.id()), 0, 0);
    }

    /**
     * Notifies only when the crisis exists and updateFollowUpReportIfNeeded reports a change.
     */
    private void onMsgFollowUpReportInd(MsgFollowUpReportInd msg) {
        Crisis crisis = getCrisis(msg.crisisCtxid());
        if ((crisis != null) && crisis.updateFollowUpReportIfNeeded(msg.report())) {
            notify(CrisisHandler.SecurityPlanEvent.FOLLOW_UP_REPORT_CHANGED, crisis.id());
        }
    }

    /**
     * Removes the pending HTTP call by exchange id, then publishes HTTP_CALL_RESP with a (crisis
     * id, result) pair, the action id and the exchange id. No action status is sent from here.
     */
    private void onMsgHttpStartResp(MsgHttpStartResp msg) {
        PendingActionRequest<MsgHttpStartReq> pendingRequest = mPendingHttpCallRequests.remove(msg.getExchangeId());
        if (pendingRequest == null) {
            VeldaLiaLog.w("Warning: received an http call response, but could not find the "
                    + "associated request. Exchange id: " + msg.getExchangeId());
            return;
        }

        notify(CrisisHandler.SecurityPlanEvent.HTTP_CALL_RESP, new Pair<>(msg.crisisCtxId(), msg.result()), pendingRequest.getItemId(), msg.getExchangeId());

    }
    /**
     * Group and guest invites share mPendingInviteRequests, both keyed by exchange id. The crisis
     * is checked first, so a response for an unknown crisis leaves its pending entry in place. On
     * a match, the crisis's pending invite for that action is cleared and INVITE_GROUP_RESP is
     * published; no action status is sent here.
     */
    private void onMsgInviteGroupResp(MsgInviteGroupResp msg) {
        Crisis crisis = getCrisis(msg.crisisCtxId());
        if (crisis != null) {
            PendingActionRequest pendingRequest = mPendingInviteRequests.remove(msg.getExchangeId());
            if (pendingRequest == null) {
                VeldaLiaLog.w("Warning: received a group invite response, but could not find the "
                        + "associated request. Exchange id: " + msg.getExchangeId());
                return;
            }
            final int actionId = pendingRequest.getItemId();
            crisis.setPendingInvite(actionId, null);

            notify(CrisisHandler.SecurityPlanEvent.INVITE_GROUP_RESP, new Pair<>(msg.crisisCtxId(), msg.result()), actionId, msg.getExchangeId());
        }
    }

    /**
     * Same matching as onMsgInviteGroupResp, but the result becomes an action update: SUCCESS
     * sends COMPLETED and any other result sends FAILED.
     */
    private void onMsgInviteGuestsResp(MsgInviteGuestsResp msg) {
        Crisis crisis = getCrisis(msg.crisisCtxId());
        if (crisis != null) {
            PendingActionRequest pendingRequest = mPendingInviteRequests.remove(msg.getExchangeId());
            if (pendingRequest == null) {
                VeldaLiaLog.w("Warning: received a guests invite response, but could not find the " +
                        "associated request. Exchange id: " + msg.getExchangeId());
                return;
            }
            final int actionId = pendingRequest.getItemId();
            crisis.setPendingInvite(actionId, null);

            if (msg.result() == ActionResult.SUCCESS) {
                sendCrisisAction(crisis.id(), actionId, ActionStatus.COMPLETED, "");
                VeldaLiaLog.v("onMsgInviteGuestsResp - Result = Success.");
            } else {
                sendCrisisAction(crisis.id(), actionId, ActionStatus.FAILED, "");
                VeldaLiaLog.w("onMsgInviteGuestsResp - Result = Invite failed, result : " + msg.result());
            }
        }
    }

    private boolean sendCrisisActionRequest(Crisis crisis, int actionLocalId, int itemId, ActionStatus status, String comment) {
        VeldaLiaLog.d("Send crisis action request" + " - crisis " + crisis.id() + " action " +
                actionLocalId + " item " + itemId + " comment \"" + comment + "\"");

        // itemCurrentStateInc is the number of action events already stored for this item in the
        // crisis. For example, with two earlier events for item 7 the request carries 2.
        int itemCurrentStateInc = 0;

        for (Event action : mLocalEventHandler.getCrisisActionEvents(crisis.id())) {
            if (action.getActionItemId() == itemId) {
                itemCurrentStateInc++;
            }
        }

        MsgCrisisActionReq msg = new MsgCrisisActionReq();
        msg.actionLocalId(actionLocalId);
        msg.actionDateTime(new Date().getTime());
        msg.crisisCtxid(crisis.id());
        msg.itemId(itemId);
        msg.itemCurrentStateInc(itemCurrentStateInc);
        msg.requestedState(status.getValue());
        msg.comment(new AttrWString(comment));

        boolean result = mGwHandler.sendMessage(msg);

        // The exchange id is read after sendMessage returns and becomes the key that
        // onMsgCrisisActionResp uses. Nothing is stored when the send fails.
        if (result) {
            mPendingActionUpdateRequests.put(msg.getExchangeId(),
                    new PendingActionRequest<>(itemId, msg));
        } else {
            VeldaLiaLog.e("Error: failed to send the crisis action update");
        }

        return result;
    }

    /**
     * The crisis status is settled later by onMsgCrisisStopResp.
     */
    private void sendCrisisStopRequest(Crisis crisis) {
        VeldaLiaLog.d("sendCrisisStopRequest");
        MsgCrisisStopReq msg = new MsgCrisisStopReq();
        msg.crisisCtxId(crisis.id());

        mGwHandler.sendMessage(msg);
    }

    /**
     * Sends a crisis message, optionally after its media upload. The SDS is registered as pending
     * and marked SENDING first, so responses and notifications can find it. With media, sending
     * waits on the main thread for the upload to complete, an upload error marks the SDS ERROR,
     * and the method returns true at once. Without media, the local event handler's result is
     * returned and a failure marks ERROR. SDS_CHANGED is published before returning in both cases,
     * so with media it still shows SENDING.
     */
    private boolean sendMessage(final SDS sds, final MediaFileUploadInfo mediaFileInfo) {
        mPendingSds.put(sds.getEventLocalId(), sds);

        sds.setStatus(SendingStatus.SENDING);
        boolean result = true;

        if (mediaFileInfo != null) {
            mCompositeDisposable.add(mediaFileInfo.uploadCompleteObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new io.reactivex.functions.Action() {
                        @Override
                        public void run() {
                            mLocalEventHandler.sendCrisisMessage(sds, mediaFileInfo);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            sds.setStatus(SendingStatus.ERROR);
                            notifySDSChanged(sds.getRelativeEventId());
                        }
                    }).subscribeWith(new SimpleCompletableObserver()));
        } else {
            result = mLocalEventHandler.sendCrisisMessage(sds, null);
            if (!result) {
                sds.setStatus(SendingStatus.ERROR);
            }
        }

        notify(CrisisHandler.SecurityPlanEvent.SDS_CHANGED, sds.getRelativeEventId());
        return result;
    }

    /**
     * Starts a survey through the local event handler with the crisis id, the action id, the
     * survey's maximum duration and its JSON form. getParameters is checked for null first, then
     * the typed params from getActionParams. A null crisis, a null action or either missing part
     * is logged and gives false, while true means only that the start call was made.
     */
    private boolean startCrisisSurvey(Crisis crisis, Action action) {
        String error = null;
        if ((crisis == null) || (action == null) || (action.getParameters() == null)) {
            error = "Error: cannot start the crisis survey (null parameter)";
        }
        else {

            ActionSurveyParams surveyParams = (ActionSurveyParams) action.getActionParams();
            if (surveyParams != null) {
                mLocalEventHandler.startCrisisSurvey(crisis.id(),
                        action.getId(),
                        surveyParams.getMaxDuration(),
                        surveyParams.toJson());
                VeldaLiaLog.i("Started survey");
                return true;
            } else  {
                error = "Can't start survey : surveyParams is null";
            }

        }

        VeldaLiaLog.e(error);

        return false;
    }


    /**
     * Builds the e-mail broadcast request from the params. Sender and reply-to name and address
     * are set only when those objects exist, and tags are sent as their toString text. Returns the
     * gateway send result, and no pending request is recorded.
     */
    boolean broadcastEmail(long crisisId, int actionId, ActionBroadcastEmailParams broadcastEmailParams) {
        MsgCrisisBroadcastEmailActionReq msg = new MsgCrisisBroadcastEmailActionReq();
        msg.crisisCtxId(crisisId);
        msg.dateTime(new Date().getTime());
        msg.itemId(actionId);
        msg.subject(new AttrWString(broadcastEmailParams.getSubject()));
        msg.body(new AttrWString(broadcastEmailParams.getContent()));

        if (broadcastEmailParams.getFrom() != null) {
            msg.fromName(new AttrWString(broadcastEmailParams.getFrom().getName()));
            msg.fromAddress(new AttrWString(broadcastEmailParams.getFrom().getEmail()));
        }

        if (broadcastEmailParams.getReplyTo() != null) {
            msg.replyToName(new AttrWString(broadcastEmailParams.getReplyTo().getName()));
            msg.replyToAddress(new AttrWString(broadcastEmailParams.getReplyTo().getEmail()));
        }

        Object tags = broadcastEmailParams.getTags();
        if (tags != null) {
            msg.tags(new AttrWString(tags.toString()));
        }

        return mGwHandler.sendMessage(msg);
    }

    /**
     * SMS counterpart of broadcastEmail: sender and body are passed as plain strings, and tags are
     * set only when present.
     */
    boolean broadcastSms(long crisisId, int actionId, ActionBroadcastSmsParams broadcastSmsParams) {
        MsgCrisisBroadcastSmsActionReq msg = new MsgCrisisBroadcastSmsActionReq();
        msg.crisisCtxId(crisisId);
        msg.dateTime(new Date().getTime());
        msg.itemId(actionId);
        msg.sender(broadcastSmsParams.getSender());
        msg.body(broadcastSmsParams.getContent());

        Object tags = broadcastSmsParams.getTags();
        if (tags != null) {
            msg.tags(tags.toString());
        }

        return mGwHandler.sendMessage(msg);
    }

    /**
     * Asks the media handler for the crisis bin file attached to the terminate event and feeds the
     * returned info straight into onLoadingMediaProgress, so a file already available is parsed
     * right away. Later progress arrives through the same callback, and nothing happens for a
     * crisis without a terminate event.
     */
    public void downloadCrisisBinFile(Crisis crisis) {
        VeldaLiaLog.d("downloadCrisisBinFile for Crisis id = " + crisis.id());
        if (crisis.getTerminateEvent() != null) {
            onLoadingMediaProgress(mMediaHandler.getEventMedia(
                    crisis.getTerminateEvent().getEventId(),
                    crisis.getTerminateEvent().getAttachmentId(MediaType.CRISIS_BIN_FILE_2).longValue()));
        }

    }

    Crisis getCrisis(long crisisId) {
        return mCrisisList.getCrisisFromId(crisisId);
    }

    CrisisList getCrisisList() {
        return mCrisisList;
    }


    /**
     * Collects guests from every stored guest-invited event of the crisis whose role equals the
     * given one, so a guest listed in several events appears once per event. A separate
     * LocalEventHandler instance is used for the lookup.
     */
    List<Guest> getGuestsAlreadyInvited(long crisisId, int role) {
        List<Guest> invitedList = new ArrayList<>();
        LocalEventHandler localEventHandler = new LocalEventHandler();
        List<Event> guestInvitedEvents = localEventHandler.getCrisisGuestsInvitedEvents(crisisId);
        for (Event e : guestInvitedEvents) {
            if (e.getActionGuestRole() == role) {
                invitedList.addAll(e.getGuestList());
            }
        }
        return invitedList;
    }

    /**
     * Returns the pending SDS of one crisis, meaning entries whose relative type is crisis and
     * whose relative id equals eventId, in map order. Failed sends stay in mPendingSds and are
     * returned too.
     */
    public List<SDS> getPendingSds(long eventId) {
        List<SDS> pendingList = new ArrayList<>();
        Collection<SDS> values = mPendingSds.values();

        for (SDS sds : values) {
            if ((sds.getRelativeEventType() == Event.RelativeEventType.CRISIS_RELATIVE_EVENT) && (sds.getRelativeEventId() == eventId)) {
                pendingList.add(sds);
            }
        }

        return pendingList;
    }

    /**
     * Role 1 maps to byte 1 (logged as SOURCE) and any other value to 0 (DESTINATION); for
     * example, role 2 is sent as 0. The message is set only when not null. After a successful
     * send, the request is recorded by exchange id and the crisis gets that exchange id as the
     * pending invite for the action, which onMsgInviteGroupResp clears. Returns false for an
     * unknown crisis or a failed send.
     */
    boolean inviteGroup(long crisisId, int actionId, int groupId, int role, String message) {
        VeldaLiaLog.i("Invite group " + groupId + " to join this crisis. Invite role: " +
                ((role == 1) ? "SOURCE" : "DESTINATION"));

        Crisis crisis = getCrisis(crisisId);
        if (crisis != null) {
            MsgInviteGroupReq msg = new MsgInviteGroupReq();
            msg.crisisCtxId(crisisId);
            msg.groupId(groupId);
            msg.inviteRole((role == 1) ?
                    (byte) 1 : (byte) 0);

            if (message != null) {
                msg.inviteMessage(message);
            }

            if (mGwHandler.sendMessage(msg)) {
                mPendingInviteRequests.put(msg.getExchangeId(),
                        new PendingActionRequest<>(actionId, msg));

                crisis.setPendingInvite(actionId, msg.getExchangeId());
                return true;
            } else {
                VeldaLiaLog.e("Error: failed to send the invite");
            }
        }

        return false;

    }

    /**
     * Guest counterpart of inviteGroup: the role is cast to a byte as is rather than mapped to 0
     * or 1, and message and guests come from the params. The params must not be null, because the
     * log line reads the role before any check.
     */
    boolean inviteGuests(long crisisId, int actionId, ActionInviteGuestsParams guestsInviteActionParams) {
        VeldaLiaLog.i("Invite guests to join this crisis. Invite role: " +
                ((guestsInviteActionParams.getRole() == 1) ?
                        "SOURCE" : "DESTINATION"));

        Crisis crisis = getCrisis(crisisId);
        if (crisis != null) {
            MsgInviteGuestsReq msg = new MsgInviteGuestsReq();
            msg.crisisCtxId(crisisId);
            msg.role((byte) guestsInviteActionParams.getRole());
            msg.message(guestsInviteActionParams.getMessage());
            msg.guests(guestsInviteActionParams.attrGuests());

            if (mGwHandler.sendMessage(msg)) {
                mPendingInviteRequests.put(msg.getExchangeId(), new PendingActionRequest<>(actionId, msg));
                crisis.setPendingInvite(actionId, msg.getExchangeId());
                return true;
            } else {
                VeldaLiaLog.e("Error: failed to send the invite");
            }
        }

        return false;
    }

    /**
     * True while the live crisis map holds at least one crisis.
     */
    boolean isAnyCrisisOngoing() {
        return mCrisisList.liveCrisisNumber() != 0;
    }

    /**
     * The user id is wrapped in an AttrObjectId and looked up with List.contains, which uses
     * equals, so the match depends on AttrObjectId comparing by value.
     */
    boolean isUserCrisisManager(int userId) {
        return mSecurityRulesHandler.getCrisisManagerRuleIdList().contains(new AttrObjectId(userId));
    }

    @Override
    public void onEventFollowup(Event e) {
    }

    /**
     * Any deletion, whether full or of listed ids, rebuilds the whole list from the events still
     * stored.
     */
    @Override
    public void onEventListDeleted() {
        initCrisisList();
    }

    @Override
    public void onEventListDeleted(List<Long> eventIdList) {
        initCrisisList();
    }

    /**
     * Routes local events that relate to a crisis and returns at once for all others. Ongoing and
     * invite events go through crisisOngoing. A terminated event updates the crisis and publishes
     * STATUS_CHANGED without crisisStarting. Plan-begin events attach to a known crisis, and
     * action events update its actions and publish ACTION_EVENT with a (crisis id, event) pair.
     */
    @Override
    public void onEventNotification(Event crisisEvent) {
        VeldaLiaLog.v("onEventNotification " + crisisEvent.getType());

        if (crisisEvent.getRelativeEventType() != Event.RelativeEventType.CRISIS_RELATIVE_EVENT) {
            return;
        }

        if (crisisEvent.getType() == Event.EventType.CRISIS_ONGOING) {
            VeldaLiaLog.i("onEventNotification - EVENT_TYPE_CRISIS_ONGOING_2 arrived with eventId : " + crisisEvent.getEventId());
            crisisOngoing(crisisEvent.getRelativeEventId(), crisisEvent);
        } else if (crisisEvent.getType() == Event.EventType.CRISIS_INVITE) {
            VeldaLiaLog.i("onEventNotification - EVENT_TYPE_CRISIS_INVITE arrived with eventId : " + crisisEvent.getEventId());
            crisisOngoing(crisisEvent.getRelativeEventId(), crisisEvent);

            // Searches all stored plan-begin events. The loop stops at the first event whose
            // relative id matches, even when its crisis is not found.
            List<Event> planBeginEvents = mLocalEventHandler.getEvents(Event.EventType.PLAN_BEGIN);
            for (Event evt : planBeginEvents) {
                if (evt.getRelativeEventId() == crisisEvent.getRelativeEventId()) {
                    Crisis crisis = mCrisisList.getCrisisFromId(evt.getRelativeEventId());
                    if (crisis != null) {
                        crisis.setPlanBegin(evt);
                    }
                    break;
                }
            }
        } else if (crisisEvent.getType() == Event.EventType.CRISIS_TERMINATED) {
            VeldaLiaLog.i("onEventNotification - EVENT_TYPE_CRISIS_TERMINATED_3 with eventId : " + crisisEvent.getEventId());
            // If addOrUpdateCrisisEvent returns null, the event is logged and no listener is told.
            Crisis crisis = mCrisisList.addOrUpdateCrisisEvent(crisisEvent);
            if (crisis == null) {
                VeldaLiaLog.e("Failed to process terminated crisis event");
                return;
            }

            notify(CrisisHandler.SecurityPlanEvent.STATUS_CHANGED, new Pair<>(crisis.status(), crisis.id()), 0, 0);
        } else if (crisisEvent.getType() == Event.EventType.PLAN_BEGIN) {
            VeldaLiaLog.i("onEventNotification - EVENT_TYPE_PLAN_BEGIN with eventId : " + crisisEvent.getEventId());
            Crisis crisis = getCrisis(crisisEvent.getRelativeEventId());
            if (crisis != null) {
                crisis.setPlanBegin(crisisEvent);
            }
        } else if (crisisEvent.getType() == Event.EventType.ACTION) {
            VeldaLiaLog.i("onEventNotification - EVENT_TYPE_CRISIS_ACTION with eventId : " + crisisEvent.getEventId());

            Crisis crisis = mCrisisList.getCrisisFromId(crisisEvent.getRelativeEventId());
            if (crisis == null) {
                VeldaLiaLog.e("Error: received a crisis action event, but the matching crisis ("
                        + crisisEvent.getRelativeEventId() + ") was not found");
                return;
            }

            crisis.updateActions(crisisEvent);
            notify(CrisisHandler.SecurityPlanEvent.ACTION_EVENT, new Pair<>(crisisEvent.getRelativeEventId(), crisisEvent), 0, 0);
        }
    }



    /**
     * Dispatches gateway messages by class to the handlers above, and messages of any other class
     * are ignored.
     */
    @Override
    public void onGtwMessageReceived(GatewayClientMessage msg) {
        if (msg instanceof MsgCrisisStartResp) {
            onMsgCrisisStartResp((MsgCrisisStartResp) msg);
        } else if (msg instanceof MsgCrisisStopResp) {
            onMsgCrisisStopResp((MsgCrisisStopResp) msg);
        } else if (msg instanceof MsgCrisisActionResp) {
            onMsgCrisisActionResp((MsgCrisisActionResp) msg);
        } else if (msg instanceof MsgInviteGroupResp) {
            onMsgInviteGroupResp((MsgInviteGroupResp) msg);
        } else if (msg instanceof MsgInviteGuestsResp) {
            onMsgInviteGuestsResp((MsgInviteGuestsResp) msg);
        } else if (msg instanceof MsgHttpStartResp) {
            onMsgHttpStartResp((MsgHttpStartResp) msg);
        } else if (msg instanceof MsgFollowUpReportInd) {
            onMsgFollowUpReportInd((MsgFollowUpReportInd) msg);
        }
    }

    @Override
    public void onGtwStatusChanged(GatewayClientManager.GatewayClientStatus st) {
    }

    /**
     * Handles media progress for crisis bin files. The crisis is found through its terminate event
     * id, and the attachment must be that event's CRISIS_BIN_FILE_2 id; otherwise the search goes
     * on. When the file is AVAILABLE it is opened, its plan-begin part replaces the actions and,
     * if the follow-up text is not empty, the follow-up, and its follow-up report is applied
     * before closing. DOWNLOADING is published for each matching update whatever its status, and
     * the method returns after the first match.
     */
    @Override
    public void onLoadingMediaProgress(MediaFileInfo mediaFileInfo) {
        for (int i = 0; i < mCrisisList.crisisMap().size(); i++) {
            Crisis crisis = (Crisis) mCrisisList.crisisMap().valueAt(i);
            Event crisisTerminateEvent = crisis.getTerminateEvent();
            if ((crisisTerminateEvent != null) && (crisisTerminateEvent.getEventId() == mediaFileInfo.getEventId())) {
                VeldaLiaLog.d("onLoadingMediaProgress: MediaFileInfo id = "
                        + mediaFileInfo.getEventId() + " status " + mediaFileInfo.getMediaStatus()
                        + " mediaAttachmentId = " + mediaFileInfo.getAttachmentId());

                Long crisisBinFileId = crisisTerminateEvent.getAttachmentId(MediaType.CRISIS_BIN_FILE_2);
                if (crisisBinFileId != null && mediaFileInfo.getAttachmentId() == crisisBinFileId.longValue()) {
                    if (mediaFileInfo.getMediaStatus() == MediaStatus.AVAILABLE) {
                        VeldaLiaLog.d("onLoadingMediaProgress: crisis id for event = " + crisis.id());
                        CrisisBinFile crisisBinFile = new CrisisBinFile();
                        crisisBinFile.openFileReadMode(mediaFileInfo.getMediaPath());

                        AttrPlanBegin attrPlanBegin = crisisBinFile.getAttrPlanBegin();
                        if (attrPlanBegin != null) {
                            crisis.setActions(Action.getActionsFromJson(attrPlanBegin.getActionPlan().string()));

                            if (!attrPlanBegin.getFollowUp().string().isEmpty()) {
                                crisis.setFollowUp(FollowUp.fromJson(attrPlanBegin.getFollowUp().string()));
                            }
                        }

                        AttrFollowUpReport attrFollowReport = crisisBinFile.getAttrFollowReport();
                        if (attrFollowReport != null) {
                            crisis.setFollowUpReport(attrFollowReport);
                        }
                        crisisBinFile.close();
                    }
                    notifyDownloading(crisis.id(), mediaFileInfo.getDownloadProgress());
                    return;
                }

            }
        }
    }

    @Override
    public void onMediaListUpdated() {
    }

    /**
     * Clears a pending SDS only on SDS_RESULT_SUCCESS; any other result keeps it pending with
     * ERROR status. Responses for unknown local ids are ignored.
     */
    @Override
    public void onMsgSDSResp(MsgSDSResp msg) {
        SDS sds = mPendingSds.get(msg.sdsLocalId());
        if (sds != null) {
            switch (msg.result()) {
                case SDS_RESULT_SUCCESS:
                    mPendingSds.remove(sds.getEventLocalId());
                    break;
                default:
                    sds.setStatus(SendingStatus.ERROR);
                    break;
            }

            notify(CrisisHandler.SecurityPlanEvent.SDS_CHANGED, sds.getRelativeEventId());
        }
    }

    @Override
    public void onNewSurveyAnswersReceived(long eventId) {
    }

    @Override
    public void onObjectError(DBObjectType objectType, int objectId) {
    }

    @Override
    public void onObjectLoaded(DBObjectType objectType, int objectId) {
    }

    /**
     * A crisis SDS arriving here is removed from the pending map by event local id, and
     * SDS_CHANGED is published even when it was not pending. The local variable shadows the field,
     * hence the this. prefix.
     */
    @Override
    public void onSDSNotification(SDS sds) {
        if (sds.getRelativeEventType() == Event.RelativeEventType.CRISIS_RELATIVE_EVENT) {
            SDS mPendingSds = this.mPendingSds.get(sds.getEventLocalId());
            if (mPendingSds != null) {
                this.mPendingSds.remove(mPendingSds.getEventLocalId());
            }

            notify(CrisisHandler.SecurityPlanEvent.SDS_CHANGED, sds.getRelativeEventId());
        }
    }

    @Override
    public void onSDSStatusChanged(SDS sds) {
    }

    /**
     * The list is rebuilt each time the state becomes Ready, and other states are only logged.
     */
    @Override
    public void onSystemStatusChanged(SystemState status) {
        VeldaLiaLog.d("onSystemStatusChanged - st = " + status);
        if (status == SystemState.Ready) {
            VeldaLiaLog.d("onSystemStatusChanged (-> ON) - init crisis list");
            initCrisisList();
        }
    }

    /**
     * Package-level entry point for a full rebuild, doing the same work as a Ready status.
     */
    void recreateCrisisMap() {
        initCrisisList();
    }

    /**
     * Requests a new state for one crisis action. Returns the local id given to the request, or -1
     * when the gateway is not connected, the crisis is unknown or the send fails.
     */
    int sendCrisisAction(long crisisId, int actionId, ActionStatus status, String comment) {
        VeldaLiaLog.i("Send crisis action - crisis " + crisisId + " item " + actionId
                + " comment \"" + comment + "\"");

        int actionLocalId = -1;
        String error = null;

        if (!mGwHandler.isConnected()) {
            error = "Error: could not set action state because the gateway is not connected";
        } else {
            Crisis crisis = mCrisisList.getCrisisFromId(crisisId);

            if (crisis == null) {
                error = "setActionState - Error: could not find crisis " + crisisId;
            } else {
                // Generate a new action id
                actionLocalId = ++mActionLocalId;
                // mActionLocalId has already been advanced and keeps its value even if the send
                // fails. For example, with the counter at 4 the request uses 5, a failed send
                // returns -1, and the next request uses 6.
                if (!sendCrisisActionRequest(crisis, actionLocalId, actionId, status, comment)) {
                    actionLocalId = -1;
                }
            }
        }

        if (error != null) {
            VeldaLiaLog.e(error);
        }

        return actionLocalId;
    }
    /**
     * Sends a targeted e-mail to the contacts and guests from the params and returns the gateway
     * send result; no pending request is recorded.
     */
    boolean sendEmail(long crisisId, int actionId, ActionSendEmailParams sendEmailParams) {
        MsgCrisisSendEmailActionReq msg = new MsgCrisisSendEmailActionReq();
        msg.crisisCtxId(crisisId);
        msg.dateTime(new Date().getTime());
        msg.itemId(actionId);
        msg.recipients(sendEmailParams.attrContacts());
        msg.subject(new AttrWString(sendEmailParams.getSubject()));
        msg.body(new AttrWString(sendEmailParams.getContent()));
        msg.guests(sendEmailParams.attrGuests());

        return mGwHandler.sendMessage(msg);
    }

    /**
     * On a successful send, the request is recorded by exchange id so that onMsgHttpStartResp can
     * publish the response with the action id.
     */
    boolean sendHttpCall(long crisisId, int actionId, String parameters) {
        MsgHttpStartReq msg = new MsgHttpStartReq();
        msg.crisisCtxId(crisisId);
        msg.itemId(actionId);
        msg.parameters(parameters);

        boolean result = mGwHandler.sendMessage(msg);

        if (result) {
            mPendingHttpCallRequests.put(msg.getExchangeId(), new PendingActionRequest<>(actionId, msg));
        } else {
            VeldaLiaLog.e("Error: failed to send the http call");
        }

        return result;
    }

    /**
     * Sends a crisis message once its media upload completes. The first step runs on the io
     * scheduler and registers the SDS as pending, marks it SENDING and notifies. After the upload
     * completes, sendMessage is called with the same media info, which registers the SDS again and
     * subscribes to the upload completion again before handing it to the local event handler. An
     * upload error marks the SDS ERROR and notifies.
     */
    public void sendMedia(final SDS sds, final MediaFileUploadInfo mediaFileInfo) {

        mCompositeDisposable.add(Single.fromCallable(new Callable<MediaFileUploadInfo>() {
            @Override
            public MediaFileUploadInfo call() {
                mPendingSds.put(sds.getEventLocalId(), sds);
                sds.setStatus(SendingStatus.SENDING);

                notifySDSChanged(sds.getRelativeEventId());
                return mediaFileInfo;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(new Function<MediaFileUploadInfo, CompletableSource>() {
                    @Override
                    public CompletableSource apply(MediaFileUploadInfo mediaFileUploadInfo) {
                        return mediaFileInfo.uploadCompleteObservable()
                                .doOnComplete(new io.reactivex.functions.Action() {
                                    @Override
                                    public void run() {
                                        // This runs on the thread that signals upload completion,
                                        // because doOnComplete comes before observeOn. The error
                                        // callback below comes after observeOn and runs on the
                                        // main thread.
                                        sendMessage(sds, mediaFileInfo);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) {
                                        sds.setStatus(SendingStatus.ERROR);
                                        notifySDSChanged(sds.getRelativeEventId());
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io()).subscribeWith(new SimpleCompletableObserver()));
    }

    /**
     * Sends a crisis message with no media through the shared sendMessage path.
     */
    public boolean sendMessage(SDS sds) {
        return sendMessage(sds, null);
    }

    /**
     * Sends the answers chosen for an action item and returns only the gateway send result.
     */
    boolean sendSelectionFromAction(long crisisId, int itemId, ArrayList<Byte> selectedAnswers) {
        MsgCrisisSelectActionReq msg = new MsgCrisisSelectActionReq();
        msg.setCrisisId(crisisId);
        msg.setDateTime(new Date().getTime());
        msg.setItemId(itemId);
        msg.setSelectedAnswers(selectedAnswers);

        return mGwHandler.sendMessage(msg);
    }
    /**
     * The sender is set only when present. Unlike broadcastSms, the text fields are wrapped in
     * AttrWString and the action id goes in the actionId field.
     */
    boolean sendSms(long crisisId, int actionId, ActionSendSmsParams sendSmsParams) {
        MsgCrisisSendSmsActionReq msg = new MsgCrisisSendSmsActionReq();
        msg.crisisCtxId(crisisId);
        msg.dateTime(new Date().getTime());
        msg.actionId(actionId);
        msg.recipients(sendSmsParams.attrContacts());
        if (sendSmsParams.getSender() != null) {
            msg.sender(new AttrWString(sendSmsParams.getSender()));
        }
        msg.content(new AttrWString(sendSmsParams.getContent()));
        msg.guests(sendSmsParams.attrGuests());
        return mGwHandler.sendMessage(msg);
    }

    boolean sendTextInputAction(long crisisId, int itemId, String value) {
        MsgCrisisTextInputActionReq msg = new MsgCrisisTextInputActionReq();
        msg.setCrisisId(crisisId);
        msg.setDateTime(new Date().getTime());
        msg.setItemId(itemId);
        msg.setValue(value);

        return mGwHandler.sendMessage(msg);
    }

    /**
     * Sends a start request for a rule. Type 0 marks an exercise: the local name gets the
     * "Exercice - " prefix and the request type is 0, while any other type is sent as 1. The
     * return value is the local id of the Crisis built here, even when the gateway is not
     * connected, and the request itself carries only date, rule id and type.
     */
    int startCrisis(String crisisName, int ruleId, byte crisisType) {
        VeldaLiaLog.d("StartCrisis - Create Context");
        crisisName = (crisisType != 0) ? crisisName : "Exercice - " + crisisName;
        Crisis crisis = new Crisis(crisisName, ruleId, crisisType);
        String error = null;

        if (!mGwHandler.isConnected()) {
            error = "Error: could not start a crisis because the gateway is not connected";
        } else {
            VeldaLiaLog.d("StartCrisis - start new crisis with local id " + crisis.localId());

            MsgCrisisStartReq2 msg = new MsgCrisisStartReq2();
            msg.crisisDateTime(new Date().getTime());
            msg.crisisRuleId(ruleId);
            msg.crisisType((crisisType == 0) ? 0 : 1);
            mGwHandler.sendMessage(msg);
        }

        if (error != null) {
            VeldaLiaLog.e(error);
        }

        return crisis.localId();
    }

    /**
     * Reactive start that builds the same request plus follow-up initial values, keeping only
     * fields with a non-empty value. For example, fields A="x" and B="" send only A, and a null or
     * empty list sets no initial values. The Single fails with a TimeoutException if no response
     * arrives within 15 seconds, and no connectivity check is made before sending.
     */
    Single<MsgCrisisStartResp> startCrisis(int ruleId, byte crisisType, List<FollowUpField> followUpFields) {
        MsgCrisisStartReq2 msg = new MsgCrisisStartReq2();
        msg.crisisDateTime(new Date().getTime());
        msg.crisisRuleId(ruleId);
        msg.crisisType((crisisType == 0) ? 0 : 1);

        if (followUpFields != null && !followUpFields.isEmpty()) {
            List<AttrFollowupFieldInitialValue> followupInitialValues = new ArrayList<>();

            for (FollowUpField field : followUpFields) {
                if (field.getValue() != null && !field.getValue().isEmpty()) {
                    AttrFollowupFieldInitialValue initialValue = new AttrFollowupFieldInitialValue(field.getId(), field.getValue());
                    followupInitialValues.add(initialValue);
                }
            }
            msg.followupInitialValues(followupInitialValues);
        }

        return RxGateway.sendRequest(msg, MsgCrisisStartResp.class).timeout(15L, TimeUnit.SECONDS);
    }

    /**
     * Starts a crisis from an action of another context. The local id is the sum of rule id and
     * item id, so rule 4 and item 9 give 13. Type 0 stays 0 and any other type becomes 1.
     */
    void startCrisisFromAction(int ruleId, byte crisisType, long sosCtxId, long crisisCtxId, int itemId) {
        VeldaLiaLog.d("startCrisisFromAction - Create Context");
        MsgCrisisStartCrisisActionReq msg = new MsgCrisisStartCrisisActionReq();
        msg.localId(ruleId + itemId);
        msg.dateTime(new Date().getTime());
        msg.ruleId(ruleId);
        msg.type(crisisType == 0 ? 0 : 1);
        msg.itemId(itemId);
        msg.sosCtxId(sosCtxId);
        msg.crisisCtxId(crisisCtxId);
        mGwHandler.sendMessage(msg);
    }


    /**
     * Finds the action by id among the crisis's actions and starts the first match as a survey. An
     * unknown crisis or action id is logged and gives false.
     */
    boolean startCrisisSurvey(long crisisId, int actionId) {
        VeldaLiaLog.i("Starting crisis survey...");
        Crisis crisis = getCrisis(crisisId);
        if (crisis != null) {
            for (Action action : crisis.getActions()) {
                if (action.getId() == actionId) {
                    return startCrisisSurvey(crisis, action);
                }
            }
        }

        VeldaLiaLog.e("Error: cannot start the crisis survey (failed to obtain the survey definition)");
        return false;
    }

    /**
     * Moves the crisis to the waiting-for-stop state, sends the stop request and publishes
     * STATUS_CHANGED; the final state comes from onMsgCrisisStopResp. Nothing is sent when the
     * crisis is unknown or the gateway is disconnected.
     */
    void stopCrisis(long crisisId) {
        VeldaLiaLog.d("StopCrisis");
        String error = null;
        Crisis crisis = mCrisisList.getCrisisFromId(crisisId);

        if (crisis == null) {
            error = "Error: could not stop crisis " + crisisId + " (not found)";
        } else {
            if (!mGwHandler.isConnected()) {
                error = "Error: could not stop a crisis because the gateway is not connected";
            } else {
                crisis.setStatus(Crisis.STATE_WAITFORSEND_CRISISSTOPREQ);
                sendCrisisStopRequest(crisis);

                notify(CrisisHandler.SecurityPlanEvent.STATUS_CHANGED,
                        new Pair<>(crisis.status(), crisis.id()), 0, 0);
            }
        }

        if (error != null) {
            VeldaLiaLog.e(error);
        }
    }

    void stopCrisisSurvey(long crisisId, long surveyId) {
        VeldaLiaLog.i("Stopping crisis survey...");
        mLocalEventHandler.stopSurvey(surveyId);
        VeldaLiaLog.i("Stopped survey");
    }

}
