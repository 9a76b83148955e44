/*
 * Defines the numeric codes of network, API and channel events and of the parameters attached to
 * them, each constant carrying one fixed int. Constants come in groups bracketed by a Base and an
 * End entry, with events and their parameters in separate groups, and getCode or getValue hands
 * out the number. The declaration order does not follow the numbers, so ordinal() differs from
 * getCode() and must not stand in for it.
 */
package unnamed;

public enum EventCode {
   /**
    * Net event group; its End entry ends in FFFF, and most of its codes share the 0x1002 prefix
    * with this Base.
    */
   Net_Base( 0x10020000),
   Net_ConnectionTimeout( 0x10020001),
   /**
    * Not every Net event shares Base's prefix: this one, Net_Ping_Not_Received_Pong,
    * Net_Push_Previous_Revision and Net_FetchOp_Result_Count_At_First use 0x1001, so a test that a
    * code lies between Net_Base and Net_End does not match them.
    */
   Net_FetchOp_Fail_Unknown( 0x10010002),
   Net_Ping_Not_Received_Pong( 0x10010003),
   Net_Ping_Timeout( 0x10020004),
   Net_Cancel_Polling_Timeout( 0x10020005),
   Net_Push_Previous_Revision( 0x10010006),
   Net_Response_Goaway( 0x10020007),
   Net_Response_RstStream( 0x10020008),
   Net_Scan_Detected_Zombie_Wifi( 0x10020009),
   Net_Scan_Turn_Off_Zombie_Wifi( 0x1002000A),
   Net_Scan_Disable_Zombie_Wifi( 0x1002000B),
   Net_Scan_Detected_Http( 0x1002000C),
   Net_Response_Authentication_Failed( 0x1002000D),
   Net_Response_Not_Acceptable( 0x1002000E),
   Net_Response_InternalServer_Error( 0x1002000F),
   Net_Response_Stop_Legy( 0x10020010),
   Net_Response_Gateway_Error( 0x10020011),
   Net_Response_Unknown_Error( 0x10020012),
   Net_Error_UnExpected_Exception( 0x10020013),
   Net_Cancel_Polling_205( 0x10020014),
   Net_Cannot_Scan_Spdy( 0x10020015),
   Net_Cannot_Scan_Read_Pong( 0x10020016),
   /**
    * From here the Net codes continue in a separate 0x10029000 block rather than right after
    * Net_Cannot_Scan_Read_Pong at 0x10020016.
    */
   Net_FetchOp_Check_PushInterval( 0x10029000),
   Net_FetchOp_Check_NoLongPollingSession( 0x10029001),
   Net_FetchOp_Check_Heartbeat( 0x10029002),
   Net_FetchOp_Check_ForceSpdyStop( 0x10029003),
   Net_FetchOp_Check_ForceHttpStop( 0x10029004),
   Net_FetchOp_Check_ForceNormalPollingStop( 0x10029005),
   /**
    * The block skips 0x10029006 to 0x10029008, so these codes are not contiguous.
    */
   Net_FetchOp_Fail_StopLongPolling( 0x10029009),
   Net_FetchOp_Fail_ReadTimeout( 0x1002900A),
   Net_Push_Not_Running_Long_Polling( 0x1002900B),
   Net_Push_Before_30sec_Running_Long_Polling( 0x1002900C),
   Net_Schedule_Fetch_From_Push( 0x1002900D),
   Net_Error_Checked_Deny( 0x1002900E),
   Net_FetchOp_Not_Available( 0x1002900F),
   Net_ConnInfo_Use_Default_Spdy( 0x10029010),
   Net_ConnInfo_Use_Default_Http( 0x10029011),
   Net_ConnInfo_Load_Error( 0x10029012),
   Net_ConnInfo_Parse_Error( 0x10029013),
   Net_ConnInfo_Load_Server_Error( 0x10029014),
   Net_ConnInfo_Parse_Local_Error( 0x10029015),
   Net_FetchOp_Conntected_Schedule_Delayed( 0x10029016),
   Net_FetchOp_Result_Count_At_First( 0x10019017),
   Net_Push_After_30sec_Running_Long_Polling( 0x10029018),
   Net_DNS_Lookup_Time( 0x10029019),
   Net_DNS_Lookup_Fail( 0x1002901A),
   Net_Connection_Time_Legy( 0x1002901B),
   Net_Proxy_Info( 0x1002901C),
   Net_End( 0x1002FFFF),
   /**
    * Parameter codes use a different high prefix from event codes, so an event and a parameter
    * never share a number; Net parameters run from 0x04000000 to 0x0400FFFF.
    */
   Net_Param_Base( 0x04000000),
   Net_Param_FetchOp_Fail_Unknown_FailCount( 0x04000001),
   Net_Param_FetchOp_Fail_Unknown_Reason( 0x04000002),
   Net_Param_WakeLock_Duration( 0x04000003),
   Net_Param_Scan_Captive_Portal( 0x04000004),
   Net_Param_Network_Type( 0x04000005),
   Net_Param_FetchOp_Fail_Background_FailCount( 0x04000006),
   /**
    * 0x04000007 is not used, so Net parameter codes are not contiguous either.
    */
   Net_Param_Exception( 0x04000008),
   Net_Param_FetchOp_Count( 0x04000009),
   Net_Param_Network_Response( 0x0400000A),
   Net_Param_Cause( 0x0400000B),
   /**
    * PARAM1 to PARAM6 are generic parameter slots with consecutive codes.
    */
   Net_Param_PARAM1( 0x0400000C),
   Net_Param_PARAM2( 0x0400000D),
   Net_Param_PARAM3( 0x0400000E),
   Net_Param_PARAM4( 0x0400000F),
   Net_Param_PARAM5( 0x04000010),
   Net_Param_PARAM6( 0x04000011),
   Net_Param_End( 0x0400FFFF),
   Api_Base( 0x10060000),
   /**
    * This code uses the 0x1007 prefix, outside the Api_Base to Api_End range, although it is
    * declared among the Api events.
    */
   Api_NotFound_Access_Token( 0x10070001),
   Api_Force_Stop_Detected( 0x10060001),
   Api_Error_UnExpected_Exception( 0x10060002),
   Api_Power_Usage_Background( 0x10060003),
   Api_Power_Usage_Foreground( 0x10060004),
   Api_Push_To_Message_Elapsed_Time( 0x10060005),
   Api_Message_Send_To_Text_Elapsed_Time( 0x10060006),
   Api_Message_Send_To_Image_Elapsed_Time( 0x10060007),
   Api_Message_Send_To_Video_Elapsed_Time( 0x10060008),
   Api_Message_Send_To_Audio_Elapsed_Time( 0x10060009),
   Api_IREMgr_Event_Elapsed_Time( 0x1006000A),
   Api_FetchOp_Repetition_Revision_Count( 0x1006000B),
   Api_Error_DB_Operation( 0x1006000C),
   Api_Message_Send_To_Text_Fail( 0x1006000D),
   Api_Message_Send_To_Image_Fail( 0x1006000E),
   Api_Message_Send_To_Video_Fail( 0x1006000F),
   Api_Message_Send_To_Audio_Fail( 0x10060010),
   Api_Obs_Upload_Error( 0x10060011),
   Api_Message_Send_To_File_Elapsed_Time( 0x10060012),
   Api_Message_Send_To_File_Fail( 0x10060013),
   Api_Obs_Download_Error( 0x10060014),
   Api_Message_Receive_To_Image_Elapsed_Time( 0x10060015),
   Api_Message_Receive_To_Video_Elapsed_Time( 0x10060016),
   Api_Message_Receive_To_Audio_Elapsed_Time( 0x10060017),
   Api_Message_Receive_To_File_Elapsed_Time( 0x10060018),
   Api_Message_Receive_To_Image_Fail( 0x10060019),
   Api_Message_Receive_To_Video_Fail( 0x1006001A),
   Api_Message_Receive_To_Audio_Fail( 0x1006001B),
   Api_Message_Receive_To_File_Fail( 0x1006001C),
   Api_Message_Send_To_Profile_Elapsed_Time( 0x1006001D),
   Api_Message_Send_To_Profile_Fail( 0x1006001E),
   Api_Message_Receive_To_Profile_Elapsed_Time( 0x1006001F),
   Api_Message_Receive_To_Profile_Fail( 0x10060020),
   Api_Message_Receive_To_Sticker_Elapsed_Time( 0x10060021),
   Api_Message_Receive_To_Sticker_Fail( 0x10060022),
   Api_Message_Receive_To_Emoticon_Elapsed_Time( 0x10060023),
   Api_Message_Receive_To_Emoticon_Fail( 0x10060024),
   Api_Message_Receive_To_StickerPackage_Elapsed_Time( 0x10060025),
   Api_Message_Receive_To_StickerPackage_Fail( 0x10060026),
   Api_Message_Receive_To_Theme_Elapsed_Time( 0x10060027),
   Api_Message_Receive_To_Theme_Fail( 0x10060028),
   Api_Message_Receive_To_EmoticonPackage_Elapsed_Time( 0x10060029),
   Api_Message_Receive_To_EmoticonPackage_Fail( 0x1006002A),
   Api_Obs_Acquire_Token_Fail( 0x1006002B),
   Api_Deflate_Fail( 0x1006002C),
   Api_Record_Storage( 0x1006002D),
   Api_Message_Receive_To_Background_Elapsed_Time( 0x1006002E),
   Api_Message_Receive_To_Background_Fail( 0x1006002F),
   Api_Record_PushInfo( 0x10060030),
   Api_Record_PushUnreached( 0x10060031),
   Api_Application_onCreate_failed( 0x10060032),
   Api_Event_Performance_Application_Create( 0x10060033),
   Api_Event_Performance_Splash( 0x10060034),
   Api_Event_Performance_Launch( 0x10060035),
   Api_Event_Performance_TalkRoom_Open( 0x10060036),
   /**
    * End markers take FFFF in the low half, the top of their group's block.
    */
   Api_End( 0x1006FFFF),
   /**
    * Api parameters occupy the next parameter block, 0x04010000 to 0x0401FFFF.
    */
   Api_Param_Base( 0x04010000),
   Api_Param_Force_Stop_Detected_Count( 0x04010001),
   Api_Param_Source_Location( 0x04010002),
   Api_Param_Power_Previous_Ratio( 0x04010003),
   Api_Param_Power_Current_Ratio( 0x04010004),
   Api_Param_Power_ElapsedTime( 0x04010005),
   Api_Param_Push_To_Message_ElapsedTime( 0x04010006),
   Api_Param_Push_To_Message_ID( 0x04010007),
   Api_Param_Message_Send_ElapsedTime( 0x04010008),
   Api_Param_Message_Size( 0x04010009),
   Api_Param_Network_Type( 0x0401000A),
   Api_Param_General_ElapsedTime( 0x0401000B),
   Api_Param_General_Count( 0x0401000C),
   Api_Param_FetchOp_Revision( 0x0401000D),
   Api_Param_Exception( 0x0401000E),
   Api_Param_Code( 0x0401000F),
   Api_Param_PARAM1( 0x04010010),
   Api_Param_PARAM2( 0x04010011),
   Api_Param_PARAM3( 0x04010012),
   Api_Param_PARAM4( 0x04010013),
   Api_Param_PARAM5( 0x04010014),
   Api_Param_PARAM6( 0x04010015),
   Api_Param_Content_Type( 0x04010016),
   Api_Param_Model( 0x04010017),
   Api_Param_End( 0x0401FFFF),
   /**
    * Channel events and their parameters at 0x0402xxxx are the smallest groups, with a single
    * event code.
    */
   Channel_Base( 0x10080000),
   Channel_Api_Call( 0x10080001),
   Channel_End( 0x1008FFFF),
   Channel_Param_Base( 0x04020000),
   Channel_Param_Channel_Id( 0x04020001),
   Channel_Param_Api_Name( 0x04020002),
   Channel_Param_End( 0x0402FFFF);
   
   /**
    * Enum constructors are private by language rule; each constant's code is fixed here and never
    * changes.
    */
   private EventCode(int code) {
      this.code = code;
   }

   /**
    * Returns the number given in the declaration, not the position of the constant.
    */
   public final int getCode() {
      return this.code;
   }

   /**
    * Same number as getCode; the two accessors are interchangeable.
    */
   public final int getValue() {
      return this.getCode();
   }

   /**
    * Final and set only in the constructor, so each constant keeps one code.
    */
   private final int code;
}
