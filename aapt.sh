#!/usr/bin/env bash
# Run by pom.xml before compiling. Unpacks the AARs that maven-dependency-plugin copied, puts their
# classes beside the app's (the tests' own AARs beside the tests'), and runs Debian's aapt to make
# R for the app and each library and the resource APK that Robolectric reads.
set -euo pipefail
shopt -s nullglob
t=target
for a in $t/aar/*.aar $t/aar-test/*.aar; do
    mkdir -p "${a%.aar}" && (cd "${a%.aar}" && jar xf "../$(basename "$a")")
done
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/assets
(cd $t/classes && for j in ../aar/*/classes.jar ../aar/*/libs/*.jar; do jar xf "$j"; done)
(cd $t/test-classes && for j in ../aar-test/*/classes.jar; do jar xf "$j"; done)
cp -r $t/aar/*/assets/. src/main/assets/. $t/assets/
aapt package -f -m --auto-add-overlay \
    --extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/*/AndroidManifest.xml | paste -sd:)" \
    -M src/main/AndroidManifest.xml -S src/main/res $(printf -- '-S %s ' $t/aar/*/res) -A $t/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_resource_apk=$PWD/$t/app.apk
android_custom_package=com.fenvolio.calculatorage
END
