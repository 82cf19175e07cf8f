/*
 * Decides at launch whether to show a login form. It reads the saved username from
 * SharedPrefrence: if one exists it opens SplashActivity and finishes; otherwise it wires the
 * form. The form's button sends the username and password through ApiService.SignUp and branches
 * on the integer code returned in the callback. Codes 1 and 100 store the username through
 * GetInfoProfile and move on to MainGameActivity, and that stored username is what lets the next
 * launch skip the form.
 */
package com.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.game.clashofballs.ApiService.ApiService;
import com.game.clashofballs.R;

public class MainActivity extends AppCompatActivity {
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        final SharedPrefrence sharedPrefrence = new SharedPrefrence(this);
        // GetUsername falls back to an empty string when nothing was saved, so length() is 0 on a
        // first launch and the form is shown.
        String username = sharedPrefrence.GetUsername();
        // A saved username means the user is already signed in
        if (username.length() > 0) {
            Intent splashIntent = new Intent(MainActivity.this, SplashActivity.class);
            startActivity(splashIntent);
            // Finishing here takes the login screen off the back stack, so pressing back from the
            // splash screen does not return to it.
            finish();
        } else {
            SetupViews();
        }
    }

    /**
     * Only runs when no username is stored, so apiService is assigned only on this path.
     */
    private void SetupViews() {
        final EditText etUsername = findViewById(R.id.et_username);
        final EditText etPass = findViewById(R.id.et_pass);
        // GetInfoProfile reads this field, and it is only reached from the sign-up callback
        // created below, so the field is always set by then.
        apiService = new ApiService(this);
        final TextView tvMessage = findViewById(R.id.tv_Message);
        Button btn_SMS = findViewById(R.id.btn_SendSms);
        btn_SMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the values are whatever was typed when the
                // button was pressed.
                final String User = etUsername.getText().toString();
                final String Pass = etPass.getText().toString();
                // Both fields must be non-empty before any network call is made; otherwise only
                // the prompt message below is shown.
                if (User.length() > 0 && Pass.length() > 0) {
                    apiService.SignUp(User, Pass, new ApiService.SignUp() {
                        @Override
                        public void OnSignUp(int msg) {
                            // Only codes 1, 100, 101, 0 and 2 are handled; any other code leaves
                            // the message and the screen unchanged.
                            switch (msg) {
                                case 1:
                                    // Codes 1 and 100 take the same path: save the username, open
                                    // MainGameActivity, then finish this activity.
                                    GetInfoProfile(User);
                                    Intent signUpIntent = new Intent(MainActivity.this, MainGameActivity.class);
                                    startActivity(signUpIntent);
                                    tvMessage.setText("به کلش اف بالز خوش امدید");
                                    finish();
                                    break;
                                // Codes 101, 0 and 2 only set a message and keep the form open, so
                                // the user can edit the fields and press the button again.
                                case 101:
                                    tvMessage.setText("نام کابری موجود است اگر این حساب برای شماست رمز را درست وارد کنید");
                                    break;
                                case 100:
                                    GetInfoProfile(User);
                                    Intent loginIntent = new Intent(MainActivity.this, MainGameActivity.class);
                                    startActivity(loginIntent);
                                    finish();
                                    tvMessage.setText("وارد اکانت خود شدید");
                                    break;
                                case 0:
                                    tvMessage.setText("مشکلی پیش امده است بعدا تلاش کنید");
                                    break;
                                case 2:
                                    tvMessage.setText("نام کاربری که وارد کرده اید توسط گیمر دیگری استفاده میشود");
                                    break;

                            }
                        }
                    });
                } else {
                    tvMessage.setText("نام کاربری و رمز را وارد کنید");
                }
            }
        });
    }

    /**
     * Keeps the username at once, so the game screen started next finds it, then fetches the
     * profile but keeps none of the returned values.
     */
    private void GetInfoProfile(final String username) {
        // Opens the same "Profile" preferences that onCreate reads, so once this write is done a
        // later launch goes straight to the splash screen.
        SharedPrefrence sharedPrefrence = new SharedPrefrence(MainActivity.this);
        sharedPrefrence.SaveUser(username);
        apiService.GetInfoUser(username, new ApiService.GetInfoUser() {
            @Override
            public void OnGetInfo(String level, String ball, String gem, String block, String game, String magnet, String prog, String CountGame) {
            }
        });
    }
}
