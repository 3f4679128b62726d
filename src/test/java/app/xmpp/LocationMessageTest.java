/*
 * Checks that MessagePacketListener.attachLocationExtra finds a UserLocation extension in a parsed
 * message stanza and puts it into an intent under the Location extra. Each test calls
 * SmackHelper.getInstance before parsing, so the helper's provider is in place when the XML is
 * read. The two cases differ in element order: the location comes before the body, or after it as
 * the app builds its own messages. The helper singleton is dropped after each test so the next one
 * creates it again.
 */
package app.xmpp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.lorberex.sportsfan.footballfan.xmpp.UserLocation;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A location chat message read off the wire: SmackHelper's provider turns its extension into a UserLocation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationMessageTest {

    @After
    public void forgetHelper() {
        // Dropping the singleton makes the next test register the helper again for its own
        // Application.
        SmackHelper.instance = null;
    }

    @Test
    public void incomingLocationReachesTheMessageIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Created before parseStanza, so its provider is registered when the stanza is read.
        SmackHelper.getInstance(app);
        UserLocation sent = new UserLocation("Anfield Road", "Anfield", 53.4308, -2.9608);
        // The location element comes before the body in this stanza.
        Message message = PacketParserUtils.parseStanza("<message xmlns='jabber:client' from='fan1@xmpp.example/phone' type='chat'>"
                + sent.toXML() + "<body>{}</body></message>");
        Intent intent = new Intent();

        new MessagePacketListener(app).attachLocationExtra(intent, message);

        UserLocation received = intent.getParcelableExtra("com.lorberex.sportsfan.footballfan.Location");
        assertEquals("Anfield Road", received.address);
        assertEquals("Anfield", received.name);
        // A tolerance of 1e-9 allows for the coordinate's round trip through decimal text.
        assertEquals(53.4308, received.latitude, 1e-9);
    }

    @Test
    public void locationTheAppSendsAfterItsBodyIsFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SmackHelper.getInstance(app);
        // built as OfflineMessageService sends one: the body set first, then SmackHelper.sendChatMessage adds the location
        Message sent = new Message(JidCreate.from("fan2@xmpp.example"), Message.Type.chat);
        sent.setBody("{}");
        sent.addExtension(new UserLocation("Old Trafford", "Stretford", 53.4631, -2.2913));
        // Serialized and parsed back, so the extension passes through the provider just as an
        // incoming stanza would.
        Message message = PacketParserUtils.parseStanza(sent.toXML().toString());
        Intent intent = new Intent();

        new MessagePacketListener(app).attachLocationExtra(intent, message);

        UserLocation received = intent.getParcelableExtra("com.lorberex.sportsfan.footballfan.Location");
        assertEquals("Old Trafford", received.address);
        assertEquals(-2.2913, received.longitude, 1e-9);
    }
}
