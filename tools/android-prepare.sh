#!/usr/bin/env bash
# Does the Android build's own steps for Maven (run by exec-maven-plugin at generate-sources):
# the React Native libraries' Android sources from npm, the AARs' classes, the R classes and the
# resource table (aapt) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if [ ! -d $T/npm/node_modules/react-native-version-check ]; then
  mkdir -p $T/npm
  npm install --prefix $T/npm --no-save --no-package-lock --legacy-peer-deps --ignore-scripts --no-audit --no-fund \
    react-native-push-notification@8.1.1 react-native-splash-screen@3.3.0 react-native-version-check@3.5.0
fi

# Kotlin compiles after javac, from roots that hold only the Kotlin files: the app's, and apart from
# them the kotlin.* facades with the Java classes they call.
rm -rf $T/kotlin-roots
for kt in $(cd src/main/java && find com -name '*.kt'); do
  mkdir -p $T/kotlin-roots/app/$(dirname $kt) && ln -s "$PWD/src/main/java/$kt" $T/kotlin-roots/app/$kt
done
mkdir -p $T/kotlin-roots/facades && ln -s "$PWD/src/main/java/kotlin" $T/kotlin-roots/facades/kotlin

mkdir -p $T/classes
for aar in $T/aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    # aapt 1 reads ids declared as <item type="id">, not as <id>.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name=#<item type="id" name=#g' {} +
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
  done
done

res=(-S src/main/res)
packages=org.devio.rn.splashscreen
for aar in $T/aar/*/; do
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  package=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" 2>/dev/null | cut -d'"' -f2 || true)
  [ -n "$package" ] && packages="$packages:$package"
done
# The splash library's layout alias gives way to the app's own launch_screen layout.
mkdir -p $T/splash-res && cp -r $T/npm/node_modules/react-native-splash-screen/android/src/main/res/. $T/splash-res/
rm -f $T/splash-res/values/refs.xml
res+=(-S $T/splash-res)
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I $FRAMEWORK -J $T/generated-sources/r --custom-package com.ralvolix.sdk --extra-packages "$packages" \
  -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
PROPS
