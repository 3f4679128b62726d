package app.xmpp;

import com.lorberex.sportsfan.footballfan.xmpp.UserLocation;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

import unnamed.CvcHelpers;

public final class LocationExtensionProvider extends ExtensionElementProvider {

    @Override
    public final Element parse(XmlPullParser parser, int initialDepth) throws Exception {
        String str = "addr";
        UserLocation gLocation = new UserLocation();
        boolean done = false;
        String name = null;
        while (!done) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG) {
                name = parser.getName();
            } else if (eventType == XmlPullParser.END_TAG) {
                done = str.equals(parser.getName());
            } else if (eventType == XmlPullParser.TEXT) {
                if ("lat".equals(name)) {
                    try {
                        gLocation.latitude = Double.parseDouble(parser.getText());
                    } catch (Exception e) {

                        StringBuilder errorMessage = CvcHelpers.startBuilder("Ex:");
                        errorMessage.append(e.getMessage());
                        errorMessage.toString();
                    }
                } else if ("lon".equals(name)) {
                    try {
                        gLocation.longitude = Double.parseDouble(parser.getText());
                    } catch (Exception e2) {

                        StringBuilder errorMessage = CvcHelpers.startBuilder("Ex:");
                        errorMessage.append(e2.getMessage());
                        errorMessage.toString();
                    }


                } else if ("name".equals(name)) {
                    gLocation.name = parser.getText();
                } else if (str.equals(name)) {
                    gLocation.address = parser.getText();
                }
            }
        }
        return gLocation;
    }
}
