/*
 * Reads a location extension element into a UserLocation by stepping through pull-parser events.
 * It remembers the name of the most recent start tag. Text that follows a lat, lon, name or addr
 * tag is stored in the matching field. Parsing ends at the closing addr tag.
 */
package app.xmpp;

import com.lorberex.sportsfan.footballfan.xmpp.UserLocation;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

import unnamed.CvcHelpers;

public final class LocationExtensionProvider extends ExtensionElementProvider<UserLocation> {

    @Override
    public final UserLocation parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) throws java.io.IOException, org.jivesoftware.smack.xml.XmlPullParserException {
        // Parsing ends only at an addr end tag, not at initialDepth, so the element must contain
        // an addr child for the loop to stop inside the extension.
        String str = "addr";
        UserLocation gLocation = new UserLocation();
        boolean done = false;
        String name = null;
        while (!done) {
            XmlPullParser.Event eventType = parser.next();
            if (eventType == XmlPullParser.Event.START_ELEMENT) {
                name = parser.getName();
            } else if (eventType == XmlPullParser.Event.END_ELEMENT) {
                done = str.equals(parser.getName());
            } else if (eventType == XmlPullParser.Event.TEXT_CHARACTERS) {
                if ("lat".equals(name)) {
                    try {
                        // Text that is not a number leaves latitude at its default. The error
                        // string built below is thrown away, so the failure leaves no trace.
                        gLocation.latitude = Double.parseDouble(parser.getText());
                    } catch (Exception e) {

                        StringBuilder errorMessage = CvcHelpers.startBuilder("Ex:");
                        errorMessage.append(e.getMessage());
                        errorMessage.toString();
                    }
                } else if ("lon".equals(name)) {
                    try {
                        // Longitude follows the same rule as latitude: unparsable text keeps the
                        // default value.
                        gLocation.longitude = Double.parseDouble(parser.getText());
                    } catch (Exception e2) {

                        StringBuilder errorMessage = CvcHelpers.startBuilder("Ex:");
                        errorMessage.append(e2.getMessage());
                        errorMessage.toString();
                    }


                } else if ("name".equals(name)) {
                    gLocation.name = parser.getText();
                } else if (str.equals(name)) {
                    // Text inside addr becomes the address. The end of that same element then
                    // stops the loop.
                    gLocation.address = parser.getText();
                }
            }
        }
        return gLocation;
    }
}
