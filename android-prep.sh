#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied the
# AARs/jars into target/aar/{main,test}. It
#  1. unzips every AAR, puts classes.jar (+ libs/*.jar) and every plain jar into
#     target/classes (main) or target/test-classes (test), so kotlinc, javac and surefire see them;
#  2. runs Debian's aapt over src/main/res + every AAR's res/ -> R.java for the app package and
#     every library package (compiled here into target/classes) and target/resources.ap_;
#  3. writes com/android/tools/test_config.properties, which Robolectric reads for manifest + resources;
#  4. links src/main/java into target/src-main, leaving out the globs given as $1 (the pom's excluded.sources),
#     and the stand-ins in stubs/, so that kotlinc and javac compile the same set of files.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -1)
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/aar/x $T/classes $T/test-classes $T/generated-sources/r
res=(); pkgs=()
[ -d src/main/res ] && res+=(-S src/main/res)   # app resources first: they win over the AARs' (--auto-add-overlay)
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for f in $T/aar/$scope/*.aar $T/aar/$scope/*.jar; do
    jars=("$f")
    if [[ $f == *.aar ]]; then
      x=$T/aar/x/$(basename "$f" .aar)
      unzip -qo "$f" -d "$x"
      jars=("$x"/classes.jar "$x"/libs/*.jar)
      [ -d "$x/res" ] && res+=(-S "$x/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
    for j in "${jars[@]}"; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
  done
  rm -rf "$out/META-INF/versions" "$out/META-INF/MANIFEST.MF" "$out/module-info.class"
done
# aapt (v1) does not know aapt2's <id name="..."/> shorthand, and framework-res (API 29) has no android:lStar
find $T/aar/x -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' -e 's#<attr name="android:lStar"\s*/>##g' {} +
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd:)
assets=(); [ -d src/main/assets ] && assets+=(-A src/main/assets)   # the word list the keyboard's suggestions read
aapt package -f -m --auto-add-overlay -M $MANIFEST "${res[@]}" "${assets[@]}" -I $FW \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
javac --release 17 -nowarn -d $T/classes $(find $T/generated-sources/r -name R.java)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
rm -rf $T/src-main; mkdir -p $T/src-main; set -f
for root in src/main/java stubs; do
  [ -d $root ] || continue
  (cd $root && find . -type f) | sed 's#^\./##' | while read -r f; do
    [ $root = stubs ] || for g in ${1:-}; do [[ $f == $g ]] && continue 2; done
    mkdir -p "$T/src-main/$(dirname "$f")"; ln -sf "$PWD/$root/$f" "$T/src-main/$f"
  done
done
set +f
