/*
 * One class serves three paths. Smack serialises it as a location element with lat, lon, an
 * optional name and addr children. The Parcel constructor and writeToParcel carry it between
 * components in the same field order. The Cursor constructor rebuilds it from a stored message
 * row. body travels only in the parcel, never in the XML.
 */
package com.lorberex.sportsfan.footballfan.xmpp;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * A shared location: the message extension sent with location chat messages (read back by
 * app.xmpp.LocationExtensionProvider: lat, lon, name, then addr, which ends the parse) and the
 * parcel put in the MessageService intents.
 */
public class UserLocation implements ExtensionElement, Parcelable {
    public static final String ELEMENT = "location";
    public static final String NAMESPACE = "urn:footballfan:location";

    public double latitude;
    public double longitude;
    public String name;
    public String address;
    public String body;

    public UserLocation() {
    }

    public UserLocation(String address, String name, double latitude, double longitude) {
        this.address = address;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** A row of the message table: the address column holds the place, the message column its name. */
    public UserLocation(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // query must select all four columns. The cursor must already be positioned on a row.
        this.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
        this.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
        this.address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
        this.name = cursor.getString(cursor.getColumnIndexOrThrow("message"));
    }

    /**
     * Reads in exactly the order writeToParcel writes: two doubles, then name, address and body.
     * Changing one side without the other scrambles the fields.
     */
    protected UserLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        name = in.readString();
        address = in.readString();
        body = in.readString();
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public CharSequence toXML(XmlEnvironment enclosingNamespace) {
        XmlStringBuilder xml = new XmlStringBuilder(this, enclosingNamespace);
        xml.rightAngleBracket();
        // Coordinates use the default text form of Double, so 51.5 and -0.12 become "51.5" and
        // "-0.12".
        xml.element("lat", String.valueOf(latitude));
        xml.element("lon", String.valueOf(longitude));
        // optElement writes nothing when name is null, so this child may be absent.
        xml.optElement("name", name);
        // addr is always written, as empty text when address is null, so the reader always finds
        // its final element.
        xml.element("addr", address == null ? "" : address);
        xml.closeElement(this);
        return xml;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(body);
    }

    /**
     * Parcelable requires this field; the framework rebuilds the object from an intent through the
     * Parcel constructor.
     */
    public static final Creator<UserLocation> CREATOR = new Creator<UserLocation>() {
        @Override
        public UserLocation createFromParcel(Parcel in) {
            return new UserLocation(in);
        }

        @Override
        public UserLocation[] newArray(int size) {
            return new UserLocation[size];
        }
    };
}
