/*
 * Binder interface listing the remote measurement service calls: event logging, user and
 * conditional properties, consent, session and reset requests, and lookups that return lists,
 * strings or bytes. Every call that returns void declares RemoteException, and none of the
 * value-returning calls does. MeasurementServiceProxy implements it over an IBinder.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends IInterface {
    void clearConditionalUserProperty(ImageStore property, AppMetadata metadata) throws RemoteException;

    void disconnect(AppMetadata metadata) throws RemoteException;

    void endSession(AppMetadata metadata) throws RemoteException;

    List getConditionalUserProperties(String origin, String name, AppMetadata metadata);

    FileFilter getAppInfo(AppMetadata metadata);

    String getAppInstanceId(AppMetadata metadata);

    /**
     * Returns raw bytes produced remotely for the given event and app id.
     */
    byte[] getEventPayload(EventParcel event, String appId);

    /**
     * The proxy fills this list with UserAttribute elements; getUserPropertiesByOrigin and
     * getConditionalUserProperties yield ImageStore elements instead.
     */
    List getUserPropertiesAll(String appId, boolean includeAll, String origin, String name);

    List getUserPropertiesByOrigin(String appId, String origin, String name);

    List getUserPropertiesByName(String origin, String name, boolean includeAll, AppMetadata metadata);

    void initialize(AppMetadata metadata) throws RemoteException;

    void logConditionalEvent(long timestamp, String name, String origin, String appId) throws RemoteException;

    void logEvent(EventParcel event, AppMetadata metadata) throws RemoteException;

    List queryEventBatch(Bundle params, AppMetadata metadata);

    void resetAnalyticsData(AppMetadata metadata) throws RemoteException;

    void resetData(AppMetadata metadata) throws RemoteException;

    void setConsent(Bundle consent, AppMetadata metadata) throws RemoteException;

    void setMinimumSessionDuration(AppMetadata metadata) throws RemoteException;

    void setUserProperty(UserAttribute attribute, AppMetadata metadata) throws RemoteException;
}
