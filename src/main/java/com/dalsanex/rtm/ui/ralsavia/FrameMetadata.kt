package com.dalsanex.rtm.ui.ralsavia

/** Size, rotation (a FirebaseVisionImageMetadata ROTATION_* value) and facing of one camera frame. */
class FrameMetadata(val width: Int, val height: Int, val rotation: Int, val cameraFacing: Int)
