/*
 * Turns pushed notification text into navigation: a broadcast with the pusher action carries a
 * message string, which is split into key-value pairs, and its msgType picks the activity to open
 * and its extras. Unknown or unparsable types fall back to the main activity, while types 2 and 3
 * open nothing.
 */
package cn.lordavo.and.pusher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.activity.NewFriendMainActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.MainPageActivity;
import cn.com.lordavo.pinweicn.activity.personOrder.Pc_OrderDetailActivity;

import java.util.HashMap;

import unnamed.ClickGuard;

public class MessageComeBroadcast extends BroadcastReceiver {

    // Splits "key1=value1#key2=value2" into a map
    private HashMap<String, String> parseParams(String str) {
        // Always returns a map, empty for empty input. Splitting on "=" with limit 2 keeps later
        // "=" in the value, parts without "=" are dropped and a repeated key keeps its last value;
        // "msgType=6#userId=a=b#x" yields msgType 6 and userId "a=b".
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(str)) {
            String[] strs = str.split("#");
            if (strs.length > 0) {
                for (String item : strs) {
                    String[] keyvalue = item.split("=", 2);
                    if (keyvalue != null && keyvalue.length > 1) {
                        params.put(keyvalue[0], keyvalue[1]);
                    }
                }
            }
        }
        return params;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("cn.lordavo.and.pusher.notifier.broadcast")) {
            String message = intent.getStringExtra("NOTIFICATION_MESSAGE");
            if (!TextUtils.isEmpty(message)) {
                // Read once and passed as push_onBackPressed to the activities for types 5 to 8.
                Boolean isOnBackPressed = ClickGuard.getBackPressedFlag(context);
                HashMap<String, String> params = parseParams(message);
                // Stays -1 when msgType is missing or not an integer, which reaches the default
                // branch.
                int stype = -1;
                if (params.containsKey("msgType")) {
                    try {
                        // A malformed number is only logged; stype keeps -1.
                        stype = Integer.parseInt(params.get("msgType"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent1 = null;
                switch (stype) {
                    case 1:
                        intent1 = new Intent(context, Main_FragmentActivity.class);
                        // NEW_TASK is needed because a receiver's context is not an Activity.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Missing keys put null extras.
                        intent1.putExtra("orderId", params.get("orderId"));
                        intent1.putExtra("flag", params.get("flag"));
                        context.startActivity(intent1);
                        break;
                    case 2:
                    case 3:
                        break;
                    // Same launch as the default branch, with no extras.
                    case 4:
                        intent1 = new Intent(context, Main_FragmentActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        break;
                    case 5:
                        // Type 5 uses fixed extras; nothing from the message is passed.
                        context.startActivity(new Intent(context, NewFriendMainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("Type", "1")
                                .putExtra("FriendType", "2").putExtra("push_onBackPressed", isOnBackPressed));
                        break;
                    case 6:
                        context.startActivity(new Intent(context, MainPageActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("queryUserId", params.get("userId"))
                                .putExtra("queryType", params.get("userType"))
                                .putExtra("push_onBackPressed", isOnBackPressed));
                        break;
                    case 7:
                        // The message's orderDetailId is passed under the extra name orderId.
                        context.startActivity(new Intent(context, Pc_OrderDetailActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("orderId", params.get("orderDetailId"))
                                .putExtra("push_onBackPressed", isOnBackPressed)
                        );
                        break;
                    case 8:
                        // Title and address come from wapTitle and wapUrl; the other extras are
                        // fixed values.
                        context.startActivity(new Intent(context, WebActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("titleContent", params.get("wapTitle"))
                                .putExtra("url", params.get("wapUrl"))
                                .putExtra("urlS", "urlS").putExtra("push_onBackPressed", isOnBackPressed)
                                .putExtra("orderSourc", "17"));
                        break;
                    case 9:
                        intent1 = new Intent(context, Main_FragmentActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Passes the integer 2 as Main_FragmentActivity_Show; no message values
                        // are forwarded.
                        intent1.putExtra("Main_FragmentActivity_Show", 2);
                        context.startActivity(intent1);
                        break;
                    default:
                        intent1 = new Intent(context, Main_FragmentActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        break;
                }

            }
        }
    }
}
