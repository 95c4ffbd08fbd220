/*
 * Builds the request that opens a media upload. Callers set size, type, checksum, filename and a
 * thumbnailOf id through setters. writeBuffer() lays these out as an int, three AttrString values
 * and a long. length() sums the same pieces, so the setters, length() and writeBuffer() must stay
 * in step when a field is added or reordered.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.attrs.AttrString;
import com.veldalia.gtwinterface.messages.AbsMsgReq;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventMediaUploadCreateReq extends AbsMsgReq
{
   public static final String MEDIA_TYPE_IMAGE_JPEG = "image/jpeg";
   public static final String MEDIA_TYPE_UNKNOWN    = "";

   private int mMediaSize;
   private AttrString mMediaType;
   private AttrString mChecksum;
   private AttrString mFilename;
   private long mThumbnailOf;

   public MsgEventMediaUploadCreateReq()
   {
      super();

      mMediaSize = 0;
      // Type starts as MEDIA_TYPE_UNKNOWN, and checksum and filename start as default AttrString
      // values until their setters run; thumbnailOf stays 0 unless set.
      mMediaType = new AttrString(MEDIA_TYPE_UNKNOWN);
      mChecksum = new AttrString();
      mFilename = new AttrString();
      mThumbnailOf = 0;

      serviceId = Id.Service.SVC_EVENT_MNGT;
      messageId = Id.Message.MSG_EVENT_MEDIA_UPLOAD_CREATE_REQ;
   }

   public void checksum(String value)
   {
      // Each string setter builds a new AttrString, so length() and writeBuffer() use the latest
      // value rather than the one from construction.
      mChecksum = new AttrString(value);
   }

   @Override
   public void dump()
   {
      VeldaLiaLog.v("    MsgEventMediaUploadCreateReq  :");
      VeldaLiaLog.v("    - Media Size      : " + mMediaSize);
      VeldaLiaLog.v("    - Media Type      : " + mMediaType.string());
      VeldaLiaLog.v("    - Checksum        : " + mChecksum.string());
      VeldaLiaLog.v("    - Filename        : " + mFilename.string());
      VeldaLiaLog.v("    - Thumbnail of    : " + mThumbnailOf);
   }

   public void filename(String value)
   {
      mFilename = new AttrString(value);
   }

   @Override
   public int length()
   {
      // Four bytes for the size int, then each of the three strings at the length its AttrString
      // reports, then eight for thumbnailOf.
      return 4 + mMediaType.length() + mChecksum.length() + mFilename.length() + 8;
   }

   public void mediaSize(int value)
   {
      mMediaSize = value;
   }

   public void mediaType(String value)
   {
      mMediaType = new AttrString(value);
   }

   public void thumbnailOf(long value)
   {
      mThumbnailOf = value;
   }

   @Override
   public void writeBuffer(ByteBuffer buffer)
   {
      // Write order must match both the sum in length() and the layout the receiver expects: size,
      // type, checksum, filename, thumbnailOf.
      buffer.putInt(mMediaSize);
      mMediaType.writeBuffer(buffer);
      mChecksum.writeBuffer(buffer);
      mFilename.writeBuffer(buffer);
      buffer.putLong(mThumbnailOf);
   }
}
