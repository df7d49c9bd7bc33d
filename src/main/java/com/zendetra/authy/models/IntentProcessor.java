/*
 * Builds intents that open TokensActivity with an action name and extras, and turns such intents
 * back into calls on an IntentCallback. The static factory methods write the action with the enum
 * constant's name, and processIntent reads it back through Action.parse, so both sides must use
 * the same Action constants and EXTRA_ keys. Unknown, missing or null actions fall to Action.none
 * and are ignored.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.models.tokens.TokenType;

public class IntentProcessor {
    public static final String EXTRA_APP_ID = "extras.app_id";
    public static final String EXTRA_NAME_OR_ACCOUNT_TYPE = "extras.name_or_account_type";
    public static final String EXTRA_TOKEN_TYPE = "extras.token_type";
    public static final String EXTRA_SHOW_NEW = "extras.show_new";

    private IntentCallback intentCallback;

    public IntentProcessor(IntentCallback callback) {
        this.intentCallback = callback;
    }

    /**
     * A null intent, an unrecognised action or a showToken intent carrying neither the name extra
     * nor the app id extra produces no callback at all.
     */
    public void processIntent(Intent intent) {
        if (intent != null) {
            Action action = Action.parse(intent.getAction());

            if (!Action.none.equals(action)) {
                if (Action.showLearnMore.equals(action)) {
                    intentCallback.onShowLearnMore();
                } else if (Action.showToken.equals(action)) {
                    TokenType tokenType = (TokenType)intent.getSerializableExtra(EXTRA_TOKEN_TYPE);
                    String appId = intent.getStringExtra(EXTRA_APP_ID);
                    String nameOrAccountType = intent.getStringExtra(EXTRA_NAME_OR_ACCOUNT_TYPE);
                    // The name or account type extra wins over the app id. An intent from
                    // getShowAppIntent therefore always reaches the one-argument onShowApp, even
                    // if an app id was also added.
                    if (nameOrAccountType != null) {
                        intentCallback.onShowApp(nameOrAccountType);
                    } else if (appId != null) {
                        // EXTRA_SHOW_NEW defaults to true when absent and is passed on as the
                        // isUserRegistration flag.
                        intentCallback.onShowApp(appId, tokenType, intent.getBooleanExtra(EXTRA_SHOW_NEW, true));
                    }
                }
            }
        }
    }


    private static Intent getBaseIntent(Context context, Action action) {
        Intent intent = new Intent(context, TokensActivity.class);
        // The enum's toString is its constant name, so Action.valueOf in parse can map it back
        // exactly.
        intent.setAction(action.toString());
        return intent;
    }

    public static Intent getShowLearnMoreIntent(Context context) {
        return getBaseIntent(context, Action.showLearnMore);
    }

    public static Intent getShowAppIntent(Context context, String nameOrAccountType) {
        Intent intent = getBaseIntent(context, Action.showToken);
        intent.putExtra(EXTRA_NAME_OR_ACCOUNT_TYPE, nameOrAccountType);
        return intent;
    }

    public enum Action {
        showLearnMore, showToken, none;

        public static Action parse(String name) {
            try {
                // valueOf throws for null as well as for unknown names, and both cases are caught
                // here.
                return Action.valueOf(name);
            } catch (Exception ignore) {}
            return Action.none;
        }
    }

    public interface IntentCallback {
        public void onShowLearnMore();
        public void onShowApp(String appId, TokenType tokenType, boolean isUserRegistration);
        public void onShowApp(String nameOrAccountType);
    }
}
