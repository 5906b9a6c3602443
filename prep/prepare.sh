#!/usr/bin/env bash
# Unpacks the AARs that pom.xml names (classes onto one jar, res/ to aapt) into target/prep, then makes the
# view bindings, R and the resource apk that Robolectric loads into <build dir>/gen (default target/gen).
# Run before `mvn test` (with -DbuildDir=DIR, run `bash prep/prepare.sh DIR`); needs Debian's aapt and
# android-framework-res.
set -euo pipefail
cd "$(dirname "$0")/.."
P=target/prep
G=$(realpath -m "${1:-target}")/gen
mkdir -p target
exec 9>target/.prep.lock
flock 9
if [ ! -f $P/aar-classes.jar ] || [ pom.xml -nt $P/aar-classes.jar ]; then
  rm -rf $P && mkdir -p $P
  mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=$P/aar
  python3 prep/unpack.py $P
fi
flock -u 9
rm -rf "$G" && mkdir -p "$G/r" src/main/assets
python3 prep/bindings.py src/main/res "$G/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $(sed 's/^/-S /' $P/res-dirs) \
  --extra-packages "$(cat $P/packages)" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$G/r" -F "$G/resources.ap_"
mkdir -p "$G/test-config/com/android/tools"
cat > "$G/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$G/resources.ap_
android_custom_package=com.fenrimex.android
PROPS
