#!/bin/bash
# Starts the test XMPP server (Debian's prosody, loopback only) with its data under target/prosody and
# (re)creates the test accounts fan1, fan2, fan3 (password "secret"). Run by .ci/run before mvn and by the
# tests (app.xmpp.XmppServer); `mvn clean` removes the data, so the accounts are written again each time.
# usage: src/test/prosody/start.sh [port]   (default 5222; the app reads -Dfootballfan.xmpp.host/.port)
set -e
cd "$(dirname "$0")/../../.."
export PROSODY_DIR="$PWD/target/prosody" PROSODY_PORT="${1:-5222}" PROSODY_USER="$(id -un)"
mkdir -p "$PROSODY_DIR/data" "$PROSODY_DIR/certs"
cfg="$PWD/src/test/prosody/prosody.cfg.lua"
for u in fan1 fan2 fan3; do prosodyctl --config "$cfg" register "$u" xmpp.example secret >/dev/null 2>&1; done
up() { (exec 3<>"/dev/tcp/127.0.0.1/$PROSODY_PORT") 2>/dev/null; }
up && exit 0
setsid nohup prosody --config "$cfg" >/dev/null 2>&1 < /dev/null &
echo $! > "$PROSODY_DIR/prosody.pid"
for i in $(seq 50); do up && exit 0; sleep 0.2; done
echo "prosody did not start: see $PROSODY_DIR" >&2; exit 1
