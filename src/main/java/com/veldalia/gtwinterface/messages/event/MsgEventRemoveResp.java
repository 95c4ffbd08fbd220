/*
 * Response to an event removal that holds a single result byte. readBuffer() reads it, result()
 * returns it widened to long, and dump() logs a text for each known code. The byte constants list
 * the codes this class names. Any other value, including REMOVE_EVENT_RESULT_UNKNOWN, is logged at
 * error level as Unknown.
 */
package com.veldalia.gtwinterface.messages.event;

import com.veldalia.gtwinterface.Id;
import com.veldalia.gtwinterface.messages.AbsMsgResp;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class MsgEventRemoveResp extends AbsMsgResp
{
   public static final byte REMOVE_EVENT_RESULT_UNKNOWN            = 0x00;
   public static final byte REMOVE_EVENT_RESULT_SUCCESS            = 0x01;
   public static final byte REMOVE_EVENT_RESULT_DBERROR            = 0x02;
   public static final byte REMOVE_EVENT_RESULT_DBUNAVAILABLE      = 0x03;
   public static final byte REMOVE_EVENT_RESULT_UNAUTHORIZED       = 0x04;
   public static final byte REMOVE_EVENT_RESULT_NOTEXISTING        = 0x05;

   private byte mResult;

   public MsgEventRemoveResp()
   {
      super();

      mResult = REMOVE_EVENT_RESULT_UNKNOWN;

      serviceId = Id.Service.SVC_EVENT_MNGT;
      messageId = Id.Message.MSG_EVENT_REMOVE_RESP;
   }

   @Override
   public void dump()
   {
      VeldaLiaLog.v("    MsgEventRemoveResp :");

      // Switches on the raw byte: 0x01 logs Success, 0x02 to 0x05 each log a rejection reason, and
      // 0x00 or any unlisted byte such as 0x07 reaches default.
      switch (mResult)
      {
         case REMOVE_EVENT_RESULT_SUCCESS:
            VeldaLiaLog.v("    - Result          : Success");
            break;

         case REMOVE_EVENT_RESULT_DBERROR:
            VeldaLiaLog.v("    - Result          : Rejected - DB Error");
            break;

         case REMOVE_EVENT_RESULT_DBUNAVAILABLE:
            VeldaLiaLog.v("    - Result          : Rejected - DB Unavailable");
            break;

         case REMOVE_EVENT_RESULT_UNAUTHORIZED:
            VeldaLiaLog.v("    - Result          : Rejected - Unauthorized");
            break;

         case REMOVE_EVENT_RESULT_NOTEXISTING:
            VeldaLiaLog.v("    - Result          : Rejected - Not existing");
            break;

         default:
            VeldaLiaLog.e("    - Result          : Unknown");
            break;
      }
   }

   @Override
   public int length()
   {
      // One byte, the result that readBuffer() reads.
      return 1;
   }

   @Override
   public void readBuffer(ByteBuffer buffer)
   {
      mResult = buffer.get();
   }

   public long result()
   {
      return mResult;
   }

   /**
    * Lets the result be set without a read; any byte is accepted without a check against the
    * constants.
    */
   public void result(byte value)
   {
      mResult = value;
   }
}
