#!/usr/bin/env bash
# Makes the stand-in servers' self-signed certificate (never committed) and a trust store holding it.
set -euo pipefail
cd "$(dirname "$0")/.."
dir=target/stub-certificate
[ -f "$dir/truststore.jks" ] && exit 0
mkdir -p "$dir"
keytool -genkeypair -keystore "$dir/server.jks" -storepass changeit -keypass changeit -alias stub \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=bustime.mta.info \
    -ext SAN=dns:bustime.mta.info,dns:twitrss.me -noprompt
keytool -exportcert -keystore "$dir/server.jks" -storepass changeit -alias stub -file "$dir/stub.cer"
keytool -importcert -keystore "$dir/truststore.jks" -storepass changeit -alias stub -file "$dir/stub.cer" -noprompt
