-- Test XMPP server for the chat part: Debian's prosody on loopback only (started by start.sh).
-- PROSODY_DIR (target/prosody) holds the data, pid and log files.
local dir = os.getenv("PROSODY_DIR")
data_path = dir .. "/data"
pidfile = dir .. "/prosody.pid"
log = { info = dir .. "/prosody.log", error = dir .. "/prosody.err" }
daemonize = false
prosody_user = os.getenv("PROSODY_USER")
certificates = dir .. "/certs"
interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(os.getenv("PROSODY_PORT") or "5222") }
c2s_interfaces = { "127.0.0.1" }
s2s_ports = { }
http_ports = { }
https_ports = { }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_hashed"
storage = "internal"
modules_enabled = { "roster", "saslauth", "disco", "private", "vcard_legacy", "blocklist", "carbons", "ping", "register", "offline", "mam", "time", "version" }
modules_disabled = { "s2s", "tls", "http", "http_files", "bosh", "websocket", "posix" }
-- a fan who signed up in the app gets a chat account at the first connect (in-band registration, SmackHelper.login)
allow_registration = true
archive_expires_check = false

VirtualHost "xmpp.example"

Component "conference.chat.example" "muc"
  modules_enabled = { "muc_mam" }
  restrict_room_creation = false
