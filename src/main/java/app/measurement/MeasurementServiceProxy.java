/*
 * Client side of MeasurementService that turns each call into a Parcel exchange over the binder
 * handed to the base class. Every method writes its arguments in a fixed order into the Parcel
 * returned by i() and passes it with an integer code to one of two methods. With u1, the Parcel it
 * returns is read with the matching CREATOR or reader and then recycled. With v1, nothing is read
 * back.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.internal.measurement.H_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends F_2 implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The base class receives the binder together with the service's interface name string.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 0);
    }

    @Override
    public final FileFilter getAppInfo(AppMetadata metadata) {
        Parcel data = i();
        H_2.c(data, metadata);
        Parcel reply = u1(data, 21);
        // Reads one FileFilter through its CREATOR. The reply is recycled only after that read,
        // because recycling first would discard the data.
        FileFilter fileFilter = (FileFilter) H_2.a(reply, FileFilter.CREATOR);
        reply.recycle();
        return fileFilter;
    }

    @Override
    public final void logEvent(EventParcel event, AppMetadata metadata) throws RemoteException {
        Parcel data = i();
        // The event is written before the metadata. The remote reader must take them in the same
        // order, because Parcel fields carry no names.
        H_2.c(data, event);
        H_2.c(data, metadata);
        v1(data, 1);
    }

    @Override
    public final List getUserPropertiesByName(String origin, String name, boolean includeAll, AppMetadata metadata) {
        Parcel data = i();
        data.writeString(origin);
        data.writeString(name);
        ClassLoader classLoader = H_2.a;
        // The boolean is sent as an int, 1 for true and 0 for false, because it is written with
        // writeInt.
        data.writeInt(includeAll ? 1 : 0);
        H_2.c(data, metadata);
        Parcel reply = u1(data, 14);
        // Builds the UserAttribute list from the reply with createTypedArrayList before the reply
        // is recycled.
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void resetData(AppMetadata metadata) throws RemoteException {
        Parcel data = i();
        H_2.c(data, metadata);
        v1(data, 6);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name, AppMetadata metadata) {
        Parcel data = i();
        data.writeString(origin);
        data.writeString(name);
        H_2.c(data, metadata);
        Parcel reply = u1(data, 16);
        // Conditional properties come back as ImageStore objects, not as UserAttribute objects.
        ArrayList createTypedArrayList = reply.createTypedArrayList(ImageStore.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setUserProperty(UserAttribute attribute, AppMetadata metadata) throws RemoteException {
        Parcel data = i();
        // The attribute is written first, then the metadata, following the order of the interface
        // parameters.
        H_2.c(data, attribute);
        H_2.c(data, metadata);
        v1(data, 2);
    }

    @Override
    public final void disconnect(AppMetadata metadata) throws RemoteException {
        Parcel data = i();
        H_2.c(data, metadata);
        v1(data, 18);
    }

    @Override
    public final void initialize(AppMetadata metadata) throws RemoteException {
        Parcel data = i();
        H_2.c(data, metadata);
        v1(data, 20);
    }

    @Override
    public final String getAppInstanceId(AppMetadata metadata) {
        Parcel data = i();
        H_2.c(data, metadata);
        Parcel reply = u1(data, 11);
        // The reply carries a single string, which is read before recycling.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void logConditionalEvent(long timestamp, String name, String origin, String appId) throws RemoteException {
        Parcel data = i();
        // Writes the timestamp as a long first, then name, origin and appId as strings, in that
        // order.
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(origin);
        data.writeString(appId);
        v1(data, 10);
    }

    @Override
    public final List queryEventBatch(Bundle bundle, AppMetadata metadata) {
        Parcel data = i();
        // Here the metadata is written before the bundle, the reverse of setConsent. Each call's
        // write order must match its own remote counterpart.
        H_2.c(data, metadata);
        H_2.c(data, bundle);
        Parcel reply = u1(data, 24);
        ArrayList createTypedArrayList = reply.createTypedArrayList(BatchEntry.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setConsent(Bundle bundle, AppMetadata metadata) throws RemoteException {
        Parcel data = i();
        H_2.c(data, bundle);
        H_2.c(data, metadata);
        v1(data, 19);
    }

    @Override
    public final List getUserPropertiesByOrigin(String appId, String origin, String name) {
        Parcel data = i();
        data.writeString(null);
        data.writeString(origin);
        data.writeString(name);
        Parcel reply = u1(data, 17);
        // Returns ImageStore elements like getConditionalUserProperties, not the UserAttribute
        // elements of the other user property queries.
        ArrayList createTypedArrayList = reply.createTypedArrayList(ImageStore.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void resetAnalyticsData(AppMetadata metadata) throws RemoteException {
        Parcel data = i();
        H_2.c(data, metadata);
        v1(data, 25);
    }

    @Override
    public final void clearConditionalUserProperty(ImageStore imageStore, AppMetadata metadata) throws RemoteException {
        Parcel data = i();
        H_2.c(data, imageStore);
        H_2.c(data, metadata);
        v1(data, 12);
    }

    @Override
    public final void setMinimumSessionDuration(AppMetadata metadata) throws RemoteException {
        Parcel data = i();
        H_2.c(data, metadata);
        v1(data, 26);
    }

    @Override
    public final void endSession(AppMetadata metadata) throws RemoteException {
        Parcel data = i();
        H_2.c(data, metadata);
        v1(data, 4);
    }

    @Override
    public final List getUserPropertiesAll(String appId, boolean includeAll, String origin, String name) {
        Parcel data = i();
        data.writeString(null);
        data.writeString(origin);
        data.writeString(name);
        ClassLoader classLoader = H_2.a;
        // Unlike getUserPropertiesByName, no metadata follows the flag, so the parcel ends after
        // the int.
        data.writeInt(includeAll ? 1 : 0);
        Parcel reply = u1(data, 15);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] getEventPayload(EventParcel event, String appId) {
        Parcel data = i();
        H_2.c(data, event);
        data.writeString(appId);
        Parcel reply = u1(data, 9);
        // createByteArray reads a length-prefixed byte array; a length written as -1 yields null.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }
}
