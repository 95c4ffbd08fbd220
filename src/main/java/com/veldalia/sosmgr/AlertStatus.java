/*
 * Holds the state of one alert as a player sees it: a status code, the frames that bound and mark
 * the recording, and the frames being played now. Protected setters store a value and raise one of
 * two change flags. A status change raises the status flag; most frame and media setters raise the
 * progress flag. Readers poll the flags and clear them with the reset methods, so each change is
 * reported once per reset. The end frame, once set, caps which frame ids are valid and decides
 * when playback counts as terminated.
 */
package com.veldalia.sosmgr;

import com.veldalia.gtwinterface.attrs.AttrObjectId;
import com.veldalia.gtwinterface.attrs.AttrSOSFrame;
import com.veldalia.mediamgr.MediaFileInfo;

import java.util.ArrayList;
import java.util.List;

/*
 *      Alert Status
 */
public class AlertStatus {

  /**
   * Status codes stored in mStatus. A new object starts at ALERT_CTX_ST_WAITFORSEND_SOSREGREQ.
   */
  public static final byte ALERT_CTX_ST_WAITFORSEND_SOSREGREQ = 1;
  public static final byte ALERT_CTX_ST_WAITFOR_SOSREGRESP = 2;
  public static final byte ALERT_CTX_ST_ACTIVE = 3;
  public static final byte ALERT_CTX_ST_ENDED = 4;
  public static final byte ALERT_CTX_ST_TERMINATED = 5;
  public static final byte ALERT_CTX_ST_STOPPED = 6;
  public static final byte ALERT_CTX_ST_MEDIAFILE = 7;
  public static final byte ALERT_CTX_ST_ERROR = 8;


  /**
   * Set by status(byte) and cleared only by resetStatusChangeFlag.
   */
  private boolean mStatusChangeFlag = false;
  private byte mStatus = AlertStatus.ALERT_CTX_ST_WAITFORSEND_SOSREGREQ;


  private boolean mPlayerPlaying = false;

  /**
   * Stays null until the first frame is supplied, which is what notYetDataAvailable tests.
   */
  private AttrSOSFrame mFirstSOSFrame = null;


  private AttrSOSFrame mPlayingSOSFrame = null;

  private AttrSOSFrame mPlayingSOSLocationFrame = null;
  private AttrSOSFrame mPlayingSOSBeaconFrame = null;
  private AttrSOSFrame mPlayingSOSImageFrame = null;


  // TODO : LastSOSLocationFrame ? Is it the real last one or the last marker ?
  private AttrSOSFrame mLastSOSLocationFrame = null;
  private AttrSOSFrame mLastSOSBeaconFrame = null;
  /**
   * Newest frame received. Its global id is reused as the end frame when the supplied end frame is
   * not meant for the progress bar.
   */
  private AttrSOSFrame mLatestSOSFrame = null;


  /**
   * Its global id is the upper bound used by isValidFrameId and isPlayingTerminated. While it is
   * null, every id is accepted.
   */
  private AttrSOSFrame mSOSEndFrame = null;

  private List<AttrSOSFrame> mMarkerFrameList = new ArrayList<>();

  private boolean mHasAudioFrame = false;

  private MediaFileInfo mMediaFileInfo = null;

  /**
   * Raised by the frame, media and player setters. hasAudioFrame(boolean), status(byte) and
   * user(...) leave it unchanged.
   */
  private boolean mProgressChangeFlag = false;

  private AttrObjectId mUser = new AttrObjectId();


  protected boolean hasProgressChanged() {
    return mProgressChangeFlag;
  }

  protected void resetProgressChangeFlag() {
    mProgressChangeFlag = false;
  }

  protected boolean hasStatusChanged() {
    return mStatusChangeFlag;
  }

  protected void resetStatusChangeFlag() {
    mStatusChangeFlag = false;
  }


  public AttrSOSFrame firstSOSFrame() {
    return mFirstSOSFrame;
  }

  protected void playerPlaying(boolean playerPlayState) {
    mPlayerPlaying = playerPlayState;
    mProgressChangeFlag = true;
  }


  public boolean isActive() {
    return (mStatus == AlertStatus.ALERT_CTX_ST_ACTIVE);
  }

  /**
   * Stopped, media-file and error count as over; active, ended and terminated do not.
   */
  public boolean isOver() {
    return ((mStatus == AlertStatus.ALERT_CTX_ST_STOPPED) || (mStatus == AlertStatus.ALERT_CTX_ST_MEDIAFILE) ||
        (mStatus == AlertStatus.ALERT_CTX_ST_ERROR));
  }

  public boolean isStopped() {
    return (mStatus == AlertStatus.ALERT_CTX_ST_STOPPED);
  }

  public boolean isEnded() {
    return (mStatus == AlertStatus.ALERT_CTX_ST_ENDED);
  }

  public boolean isTerminated() {
    return (mStatus == AlertStatus.ALERT_CTX_ST_TERMINATED);
  }

  public boolean isMediaFile() {
    return (mStatus == AlertStatus.ALERT_CTX_ST_MEDIAFILE);
  }

  public boolean isInError() {
    return (mStatus == AlertStatus.ALERT_CTX_ST_ERROR);
  }

  public boolean isPlaying() {
    return mPlayerPlaying;
  }

  /**
   * Playback counts as terminated within the last two ids before the end frame. With an end id of
   * 100, a playing id of 99 gives 99 > 98, true, while 98 gives false. Both frames must be set.
   */
  public boolean isPlayingTerminated() {
    return ((mPlayingSOSFrame != null) && (mSOSEndFrame != null) &&
        (mPlayingSOSFrame.getSosFrameGlobalId() > (mSOSEndFrame.getSosFrameGlobalId() - 2)));
  }

  /**
   * The end frame's own id is still valid, so with an end id of 100, 100 passes and 101 fails.
   */
  public boolean isValidFrameId(int frameId) {
    if (mSOSEndFrame == null) {
      return true;
    } else {
      return ((frameId <= mSOSEndFrame.getSosFrameGlobalId()) ? true : false);
    }
  }

  public boolean isLiveAvailable() {
    return (mStatus == AlertStatus.ALERT_CTX_ST_ACTIVE);
  }

  public boolean notYetDataAvailable() {
    return (mFirstSOSFrame == null);
  }

  public boolean hasAudioFrame() {
    return mHasAudioFrame;
  }

  public byte status() {
    return mStatus;
  }

  public AttrSOSFrame lastSOSLocationFrame() {
    return mLastSOSLocationFrame;
  }

  public AttrSOSFrame lastSOSBeaconFrame() {
    return mLastSOSBeaconFrame;
  }

  public AttrSOSFrame latestSOSFrame() {
    return mLatestSOSFrame;
  }

  /**
   * Returns 0 when no frame has arrived yet, so callers cannot tell that case from a real id of 0.
   */
  public int latestSOSFrameGlobalId() {
    if (mLatestSOSFrame != null) {
      return mLatestSOSFrame.getSosFrameGlobalId();
    } else {
      return 0;
    }
  }

  public AttrSOSFrame playingSOSFrame() {
    return mPlayingSOSFrame;
  }

  public AttrSOSFrame playingSOSLocationFrame() {
    return mPlayingSOSLocationFrame;
  }

  public AttrSOSFrame playingSOSBeaconFrame() {
    return mPlayingSOSBeaconFrame;
  }

  public AttrSOSFrame playingSOSImageFrame() {
    return mPlayingSOSImageFrame;
  }

  public AttrSOSFrame sosEndFrame() {
    return mSOSEndFrame;
  }

  /**
   * Returns the held list itself, so changes made by a caller show up here too.
   */
  public List<AttrSOSFrame> markerFrameList() {
    return mMarkerFrameList;
  }

  public MediaFileInfo mediaFileInfo() {
    return mMediaFileInfo;
  }

  public AttrObjectId user() {
    return mUser;
  }

  protected void lastSOSLocationFrame(AttrSOSFrame location) {
    mLastSOSLocationFrame = location;
    mProgressChangeFlag = true;
  }


  protected void lastSOSBeaconFrame(AttrSOSFrame beacon) {
    mLastSOSBeaconFrame = beacon;
    mProgressChangeFlag = true;
  }

  /**
   * A null frame is ignored. Progress is flagged only on the first frame or when the frame's
   * seconds value differs, so frames within the same second update silently.
   */
  protected void playingSOSFrame(AttrSOSFrame sosFrame) {
    if (sosFrame == null) {
      return;
    }
    if ((mPlayingSOSFrame == null) || (mPlayingSOSFrame.timeInSecondsHasChanged(sosFrame))) {
      mProgressChangeFlag = true;
    }
    mPlayingSOSFrame = sosFrame;
  }

  protected void playingSOSLocationFrame(AttrSOSFrame location) {
    mPlayingSOSLocationFrame = location;
    mProgressChangeFlag = true;
  }

  protected void playingSOSBeaconFrame(AttrSOSFrame beacon) {
    mPlayingSOSBeaconFrame = beacon;
    mProgressChangeFlag = true;
  }

  protected void playingSOSImageFrame(AttrSOSFrame sosImage) {
    mPlayingSOSImageFrame = sosImage;
    mProgressChangeFlag = true;
  }

  protected void markerFrameList(List<AttrSOSFrame> markerList) {
    mMarkerFrameList = markerList;
    mProgressChangeFlag = true;
  }

  protected void firstSOSFrame(AttrSOSFrame firstSOSFrame) {
    mFirstSOSFrame = firstSOSFrame;
    mProgressChangeFlag = true;
  }

  /**
   * A null frame is ignored. The audio flag is only ever turned on here; once an audio or
   * muxed-audio frame is seen, it stays set until hasAudioFrame(false) is called.
   */
  protected void latestSOSFrame(AttrSOSFrame latestSOSFrame) {
    if (latestSOSFrame == null) {
      return;
    }
    if ((mLatestSOSFrame == null) || (mLatestSOSFrame.timeInSecondsHasChanged(latestSOSFrame))) {
      mProgressChangeFlag = true;
    }
    if (latestSOSFrame.isAudioFrame() || latestSOSFrame.isMuxedAudioFrame()) {
      mHasAudioFrame = true;
    }
    mLatestSOSFrame = latestSOSFrame;
  }

  /**
   * The argument must not be null, because it is dereferenced first. If the frame is not meant for
   * the progress bar, the current latest frame becomes the end frame instead. That frame may still
   * be null, which leaves every frame id valid.
   */
  protected void sosEndFrame(AttrSOSFrame sosEndFrame) {
    if (sosEndFrame.isFrameToPutInProgressBar()) {
      mSOSEndFrame = sosEndFrame;
    } else {
      mSOSEndFrame = mLatestSOSFrame;
    }
    mProgressChangeFlag = true;
  }


  protected void mediaFileInfo(MediaFileInfo mediaFileInfo) {
    mMediaFileInfo = mediaFileInfo;
    mProgressChangeFlag = true;
  }


  protected void hasAudioFrame(boolean hasAudio) {
    mHasAudioFrame = hasAudio;
  }

  /**
   * The status flag is raised even if the new code equals the old one.
   */
  protected void status(byte status) {
    mStatus = status;
    mStatusChangeFlag = true;
  }

  /**
   * Public, unlike the other setters, and it does not raise either change flag.
   */
  public void user(AttrObjectId vehId) {
    mUser = vehId;
  }
}
