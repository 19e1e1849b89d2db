// Stand-in for FirebaseUI Auth's sign-in screen: no Google service can be reached here. A plain
// screen built in code (logo, email, name, Sign in button, terms and privacy links as text) that
// signs in through the Firebase Auth stand-in. Its views carry the tags "email", "name" and "signIn".
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

public class SignInActivity extends Activity {

    static final String EXTRA_TOS_URL = "com.firebase.ui.auth.TOS_URL";
    static final String EXTRA_PRIVACY_URL = "com.firebase.ui.auth.PRIVACY_URL";
    static final String EXTRA_LOGO = "com.firebase.ui.auth.LOGO";
    static final String EXTRA_THEME = "com.firebase.ui.auth.THEME";
    static final String EXTRA_EMAIL = "com.firebase.ui.auth.EMAIL";

    private EditText emailField;
    private EditText nameField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        // Leaving by Back gives RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        int logo = intent.getIntExtra(EXTRA_LOGO, 0);
        if (logo != 0) {
            ImageView logoView = new ImageView(this);
            logoView.setImageResource(logo);
            layout.addView(logoView);
        }

        emailField = new EditText(this);
        emailField.setTag("email");
        emailField.setHint("Email");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(emailField);

        nameField = new EditText(this);
        nameField.setTag("name");
        nameField.setHint("Name");
        nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        layout.addView(nameField);

        Button signInButton = new Button(this);
        signInButton.setTag("signIn");
        signInButton.setText("Sign in");
        signInButton.setOnClickListener(view -> signIn());
        layout.addView(signInButton);

        TextView terms = new TextView(this);
        terms.setText("Terms of Service: " + intent.getStringExtra(EXTRA_TOS_URL)
                + "\nPrivacy Policy: " + intent.getStringExtra(EXTRA_PRIVACY_URL));
        layout.addView(terms);

        setContentView(layout);
    }

    private void signIn() {
        String email = emailField.getText().toString().trim();
        if (email.isEmpty()) {
            emailField.setError("Enter your email");
            return;
        }
        FirebaseAuth.getInstance().signInWithEmail(email, nameField.getText().toString().trim());
        // Unlike FirebaseUI, which returns its response object in the result, this stub returns
        // only the email string.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_EMAIL, email));
        finish();
    }
}
