package com.norvodex.hittso.broadCastReciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the six-digit code of an incoming SMS into the OTP screen's six boxes, the last one last.
 * The system makes its own instance from the manifest, so the boxes are kept statically.
 */
public class OTP_Receiver extends BroadcastReceiver {
    private static EditText[] boxes;

    public void setEditText(EditText edit1, EditText edit2, EditText edit3, EditText edit4, EditText edit5, EditText edit6) {
        boxes = new EditText[]{edit1, edit2, edit3, edit4, edit5, edit6};
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (boxes == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            body.append(message.getMessageBody());
        }
        Matcher code = Pattern.compile("\\b\\d{6}\\b").matcher(body);
        if (code.find()) {
            for (int i = 0; i < boxes.length; i++) {
                boxes[i].setText(code.group().substring(i, i + 1));
            }
        }
    }
}
