/*
 * Keeps one shared table of per-token-type display settings (colors, copy icon) and matching
 * rules, read from a JSON string held in the KeyStore under GA_TOKENS_CONFIG. The constructor
 * loads the stored string, and loadConfigFromJSON rebuilds the table keyed by each entry's "type"
 * value, copying every key of the entry through setProperty. resolveTokenType walks the entries in
 * insertion order and returns the first type whose name, issuer or pattern fits an account,
 * falling back to "authenticator". property reads one setting with fallback to built-in defaults,
 * and getCopyIcon uses it to choose a drawable. saveConfig only writes JSON to storage and leaves
 * the in-memory table unchanged until the next load.
 */
package com.zendetra.authy.models.tokens;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zendetra.authy.R;
import com.zendetra.authy.storage.KeyStore;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.JSONHelper;
import com.zendetra.authy.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class TokensConfigOld {
    /**
     * Lazily created single instance, handed out by getInstance.
     */
    private static TokensConfigOld instance;
    private final String GA_TOKENS_CONFIG_KEY = "GA_TOKENS_CONFIG";

    private int version = 0;
    /**
     * Keyed by token type; insertion order of the types decides which entry resolveTokenType tries
     * first. Entries sharing a type merge into one map, later values overwriting earlier ones.
     */
    private LinkedHashMap<String, HashMap<String, String>> tokens = new LinkedHashMap<String, HashMap<String, String>>();

    /**
     * Fallback values used when a type is unknown, a property is absent, or its value is
     * "default".
     */
    private HashMap<String, String> defaults = new HashMap<String, String>() {
        private static final long serialVersionUID = 6522848771351059418L;

        {
            put("timer", "#0088C7");
            put("background", "#FFFFFF");
            put("labels", "#B2B2B2");
            put("labels_shadow", "#FFFFFF");
            put("token", "#000000");
            put("circle_color", "#C2C2C2");
            put("circle_background", "#F9F9F9");
            put("copy_icon", "default");
        }
    };

    /**
     * Private so getInstance is the only way in; the first getInstance call therefore reads
     * storage.
     */
    private TokensConfigOld() {
        loadConfigFromDisk();
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the other methods are not
     * synchronized.
     */
    public static synchronized TokensConfigOld getInstance() {
        if (instance == null) {
            instance = new TokensConfigOld();
        }
        return instance;
    }

    /**
     * The list is new, but it holds the same property maps the table uses.
     */
    public ArrayList<HashMap<String, String>> getTokens() {
        return new ArrayList<HashMap<String, String>>(tokens.values());
    }

    public void loadConfigFromDisk() {
        String configString = KeyStore.getInstance().get(GA_TOKENS_CONFIG_KEY);
        // An empty stored string skips loading and leaves the current table as it is.
        if (!configString.equals("")) loadConfigFromJSON(JSONHelper.buildObject(configString));
    }

    public void loadConfigFromJSON(JSONObject response) {
        // Cleared first so types missing from the new config do not survive from the previous one.
        tokens.clear();
        JSONArray tokenArray = JSONHelper.getArray(response, "tokens");
        version = JSONHelper.getInt(response, "version", 0);
        for (int i = 0; i < tokenArray.length(); i++) {
            JSONObject token = JSONHelper.getObjectAt(tokenArray, i);
            // "" is passed as the fallback, so entries without a type share a single "" bucket.
            String type = JSONHelper.getString(token, "type", "");
            Iterator<String> iter = token.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // The "type" key is copied too, which is what lets resolveTokenType read the type
                // back out of each map.
                setProperty(type, key, JSONHelper.getString(token, key, null));
            }
        }
    }

    public void saveConfig(JSONObject response) {
        KeyStore.getInstance().put(GA_TOKENS_CONFIG_KEY, response.toString());
    }

    public int getVersion() {
        return version;
    }

    public String resolveTokenType(String accountType, String issuer) {
        Log.d("resolving token type for " + accountType + ", issuer=" + issuer);
        // A null or empty account type returns the default at once, without looking at the issuer.
        if (accountType == null || accountType.length() == 0) return "authenticator";
        for (HashMap<String, String> token : tokens.values()) {
            String tokenIssuer = token.get("issuer");
            String tokenPattern = token.get("pattern");
            String tokenName = token.get("name");
            String tokenType = token.get("type");

            // First matching entry wins, so table order matters when several entries fit.
            if (match(accountType, issuer, tokenName, tokenPattern, tokenIssuer)) return tokenType;
        }
        return "authenticator";
    }

    /**
     * Each rule is checked only when the entry sets it, and any single hit is enough. Example:
     * name "goo", no pattern or issuer, account "Google" matches because matchesName lowercases
     * both to "google".startsWith("goo").
     */
    public static boolean match(String accountType, String issuer, String tokenName, String tokenPattern, String tokenIssuer) {
        boolean matchesPattern = false;
        boolean matchesName = false;
        boolean matchesIssuer = false;

        if (tokenPattern != null) matchesPattern = matchesPattern(accountType, issuer, tokenPattern);
        if (tokenName != null) matchesName = matchesName(accountType, issuer, tokenName);
        if (tokenIssuer != null) matchesIssuer = matchesIssuer(accountType, issuer, tokenIssuer);
        Log.d("Matches pattern: " + matchesPattern);

        return (matchesName || matchesIssuer || matchesPattern);
    }

    public static boolean matchesPattern(String accountType, String issuer, String pattern) {
        boolean matches = false;
        boolean matchesInIssuer = false;
        // find() with the ".*$" suffix lets the pattern hit anywhere in the account type, while
        // String.matches on the issuer needs the whole string. Example: pattern "goo" finds a hit
        // in account "google", but issuer "google" fails matches("goo").
        matches = Pattern.compile(pattern + ".*$").matcher(accountType).find();
        matchesInIssuer = issuer == null ? false : issuer.matches(pattern);
        return matches || matchesInIssuer;
    }

    public static boolean matchesName(String accountType, String issuer, String name) {
        name = name.toLowerCase(Locale.US);
        boolean matches = accountType.toLowerCase(Locale.US).startsWith(name);
        boolean matchesInIssuer = issuer == null ? false : issuer.startsWith(name);
        return matches || matchesInIssuer;
    }

    public static boolean matchesIssuer(String accountType, String issuer, String tokenIssuer) {
        tokenIssuer = tokenIssuer.toLowerCase(Locale.US);
        boolean matches = accountType.startsWith(tokenIssuer);
        boolean matchesInIssuer = issuer == null ? false : issuer.toLowerCase(Locale.US).startsWith(tokenIssuer);
        return matches || matchesInIssuer;
    }

    /**
     * Example: a type whose copy_icon is "default" yields the default "default", one set to "none"
     * yields null, and an unknown type yields the defaults value.
     */
    public String property(String type, String propertyName) {
        HashMap<String, String> tokenProperties = tokens.get(type);
        if (tokenProperties == null) {
            return defaults.get(propertyName);
        } else {
            String resultString = tokenProperties.get(propertyName);
            if (resultString == null || "default".equals(resultString)) return defaults.get(propertyName);
            else if ("none".equals(resultString)) return null;
            return resultString;
        }
    }

    /**
     * Creates the type's map on first use so later keys of the same type land in it.
     */
    private void setProperty(String type, String propertyName, String value) {
        HashMap<String, String> tokenProperties = tokens.get(type);
        if (tokenProperties == null) {
            tokenProperties = new HashMap<String, String>();
            tokens.put(type, tokenProperties);
        }
        tokenProperties.put(propertyName, value);
    }

    /**
     * Only "blue" picks the alternate drawable; any other value, including null, gets the standard
     * icon.
     */
    public Bitmap getCopyIcon(String tokenType) {
        // property() returns null when the token sets "none"
        if ("blue".equals(property(tokenType, "copy_icon"))) {
            return BitmapFactory.decodeResource(ActivityHelper.getApplication().getResources(), R.drawable.copy_icon_alt);
        } else {
            return BitmapFactory.decodeResource(ActivityHelper.getApplication().getResources(), R.drawable.copy_icon);
        }
    }
}
