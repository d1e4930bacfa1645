#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes where javac and Robolectric find them, runs Debian's aapt to make R
# and the resource package, writes Robolectric's test_config.properties, and makes the certificate
# that the site stand-in (stubs/site) serves for gl.baidu.com.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/site"

# Resource folders: the app's first (the first -S wins), then the libraries, dependents first.
res=(-S "$root/src/main/res")
pkgs=()
for a in $(ls "$t"/aars/*floatingsearchview*.aar "$t"/aars/*appcompat*.aar; ls "$t"/aars/*.aar | grep -v -e floatingsearchview -e appcompat); do
  n=$(basename "$a" .aar)
  d=$t/aar/$n
  unzip -q -o "$a" -d "$d"
  out=$t/classes
  case $n in androidx.*) out=$t/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
  done
  case $n in androidx.*) continue ;; esac
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.valnorix.flydouzuowen
CONF

# The site stand-in's key pair for gl.baidu.com, and a trust store that holds it beside the JDK's CAs.
if [ ! -f "$t/site/trust.p12" ]; then
  java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")}
  cd "$t/site"
  rm -f site.p12 site.crt
  keytool -genkeypair -alias site -keyalg RSA -keysize 2048 -validity 3650 -dname CN=gl.baidu.com \
    -ext SAN=dns:gl.baidu.com -keystore site.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias site -keystore site.p12 -storepass changeit -file site.crt
  keytool -importkeystore -noprompt -srckeystore "$java_home/lib/security/cacerts" -srcstorepass changeit \
    -destkeystore trust.tmp -deststoretype PKCS12 -deststorepass changeit >/dev/null 2>&1
  keytool -importcert -noprompt -alias gl.baidu.com -file site.crt -keystore trust.tmp -storepass changeit >/dev/null
  mv trust.tmp trust.p12
fi
