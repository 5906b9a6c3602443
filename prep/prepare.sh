#!/usr/bin/env bash
# Unpacks the AARs that pom.xml names (classes onto one jar, res/ to aapt) and makes R and the resource apk
# that Robolectric loads. Run before `mvn test`; needs Debian's aapt and android-framework-res.
set -euo pipefail
cd "$(dirname "$0")/.."
P=target/prep
rm -rf $P && mkdir -p $P
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=$P/aar
python3 prep/unpack.py $P
mkdir -p $P/r src/main/assets
python3 prep/bindings.py src/main/res $P/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $(sed 's/^/-S /' $P/res-dirs) \
  --extra-packages "$(cat $P/packages)" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $P/r -F $P/resources.ap_
mkdir -p $P/test-config/com/android/tools
cat > $P/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$P/resources.ap_
android_custom_package=com.fenrimex.android
PROPS
