#!/usr/bin/env bash
# Points the fixed server names that the app and its upload SDK use at this machine and makes the certificate of the servers' stand-in:
# target/hosts (for -Djdk.net.hosts.file), target/standin.jks (its key) and target/standin-trust.jks (trusted by the JVM).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; mkdir -p "$T"
hosts=$(grep -rhoE '[A-Za-z0-9.-]+\.example\b' src/main/java | sort -u || true)
# the cloud storage that the app's uploads go to, by the names its served SDK uses
for j in "$T"/aar-x/qiniu-android-sdk-*/classes.jar; do
  [ -f "$j" ] && hosts="$hosts $(unzip -p "$j" | grep -aoE '[a-z0-9.-]+\.(qiniup\.com|qbox\.me|qiniu\.com)' | sort -u | tr '\n' ' ')"
done
a=${STANDIN_ADDRESS:-127.0.0.1}
{ echo "127.0.0.1 localhost"; for h in $hosts; do echo "$a $h"; done; } > "$T/hosts"
san=$(for h in $hosts localhost; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
if [ ! -f "$T/standin-trust.jks" ] || [ "$(cat "$T/standin.san" 2>/dev/null)" != "$san" ]; then
  rm -f "$T/standin-trust.jks"
  rm -f "$T/standin.jks" "$T/standin.cer"
  keytool -genkeypair -keystore "$T/standin.jks" -storepass changeit -keypass changeit -alias standin \
    -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=standin" -ext "SAN=$san" -storetype JKS 2>/dev/null
  keytool -exportcert -keystore "$T/standin.jks" -storepass changeit -alias standin -file "$T/standin.cer" 2>/dev/null
  keytool -importcert -noprompt -keystore "$T/standin-trust.jks" -storepass changeit -alias standin \
    -file "$T/standin.cer" -storetype JKS 2>/dev/null
  echo "$san" > "$T/standin.san"
fi
