/*
 * Declares the calls a caller makes against measurement state: conditional and user properties,
 * event logging with an origin, default event parameters, the session timeout, the current screen
 * and identifiers such as the app instance id.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementBridge {
    void clearConditionalProperty(String name);

    List getConditionalProperties(String origin, String namePrefix);

    String getAppInstanceIdValue();

    String getCurrentScreenClass();

    long getCurrentTimeMillis();

    String getCurrentScreenName();

    int getMaxUserProperties(String origin);

    String getGmpAppId();

    Map getUserProperties(String origin, String vendor, boolean includeInternal);

    void logEvent(String name, Bundle params, String origin);

    void logEventWithOrigin(String name, Bundle params, String origin);

    void setDefaultEventParameters(Bundle params);

    void setSessionTimeout(String duration);
}
