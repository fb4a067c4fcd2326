/*
 * Shows support contact details fetched from a web service and opens email, WhatsApp or Telegram
 * with them. onCreate requests the details and attaches the click handlers, and webServiceResponse
 * fills the contact fields and two labels. The handlers read those fields when tapped, so a tap
 * before the response arrives uses empty strings.
 */
package com.norvodex.hittso.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.norvodex.hittso.R;
import com.norvodex.hittso.utility.WebService;

import org.json.JSONObject;

public class SupportActivity extends BaseActivity implements WebService.iWebService {
    TextView text, whatsappText, whatsNum;
    LinearLayout whatsApp, liveChat;
    /**
     * Filled from the response: recipient from support_email, phone_num from support_phone,
     * support_text from hint_text, and telegram_text from support_text.
     */
    String recipient = "", phone_num = "", support_text = "", telegram_text = "";
    ImageView copy;
    AppCompatButton btn_support;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        text = findViewById(R.id.text);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        whatsApp = findViewById(R.id.whatsApp);
        liveChat = findViewById(R.id.live_chat);
        whatsappText = findViewById(R.id.whatsapp_text);
        whatsNum = findViewById(R.id.whatsapp_num);
        copy = findViewById(R.id.copy);
        btn_support = findViewById(R.id.btn_email_us);

        String url = "https://quizhub.example/webservices/get_support_details.php";

        // The response is handled the same way whatever its id.
        WebService ws = new WebService(this, url, 0, "", true, this);
        ws.execute();

        whatsApp.setOnClickListener(v -> openWhatsApp());
        liveChat.setOnClickListener(v -> openMessageTelegram());
        btn_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this

                // EXTRA_EMAIL takes an array of addresses, so the single recipient is wrapped in
                // one.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});


                startActivity(Intent.createChooser(intent, "Email"));
            }
        });

    }


    void openWhatsApp() {
        // Both packages are checked, but they lead to the same ACTION_VIEW intent, and whichever
        // app claims the link opens it. The store page is opened only when neither package is
        // installed.
        boolean isWhatsAppInstalled = isAppAvailable("com.whatsapp");
        boolean isWhatsAppBusinessInstalled = isAppAvailable("com.whatsapp.w4b");

        if (isWhatsAppInstalled) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The number is prefixed with +91, and the hint text is appended without URI encoding.
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=+91" + phone_num + "&text=" + support_text));
            startActivity(intent);
        } else if (isWhatsAppBusinessInstalled) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=+91" + phone_num + "&text=" + support_text));
            startActivity(intent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(this, "Whats App not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    void openMessageTelegram() {
        try {

            boolean isTelegramInstalled = isAppAvailable("org.telegram.messenger");
            if (isTelegramInstalled) {
                // telegram_text is used as the whole link, and setPackage limits the intent to the
                // Telegram app. If no activity can handle it, the exception is caught and only
                // printed.
                Uri telegramUri = Uri.parse(telegram_text);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, telegramUri);

                sendIntent.setPackage("org.telegram.messenger");

                startActivity(sendIntent);
            } else {
                Uri uri = Uri.parse("market://details?id=org.telegram.messenger");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                Toast.makeText(this, "Telegram not Installed", Toast.LENGTH_SHORT).show();
                startActivity(goToMarket);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    boolean isAppAvailable(String uri) {
        PackageManager pm = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which leads to the false return below.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_support;
    }

    @Override
    public void webServiceResponse(JSONObject response, int responseId) {
        try {
            if (response.getString("status").equalsIgnoreCase("200")) {
                // With status 200, msg is an object holding the details. For any other status, msg
                // is read as a string and shown as a toast.
                JSONObject resObject = response.getJSONObject("msg");
                telegram_text = resObject.getString("support_text");
                recipient = resObject.getString("support_email");
                phone_num = resObject.getString("support_phone");
                support_text = resObject.getString("hint_text");
                text.setText(recipient);
                whatsNum.setText(phone_num);

            } else {
                Toast.makeText(this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
