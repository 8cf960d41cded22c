#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (called by the pom at generate-sources):
#  1. unzips each AAR (target/aar-files) into target/aars/NAME, its jars into target/classes;
#  2. lays out the sources that are built: src/main/java and stubs/ less the pom's exclude list;
#  3. runs Debian's aapt on src/main/res and the AARs' res: resources.ap_, R.java and R.txt;
#  4. writes each library's R from its R.txt with the app's ids (build/lib_r.py);
#  5. writes Robolectric's test_config.properties.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$1
EXCLUDES=${2:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes"

# 1. AARs
for aar in "$T"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$T/aars/$name
  [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then   # aapt 1 reads an older resource syntax
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$dir/.done"
done

# 2. sources that are built
rm -rf "$T/built-src"; mkdir -p "$T/built-src"
cp -r "$BASE/src/main/java/." "$T/built-src/"
[ -d "$BASE/stubs" ] && cp -r "$BASE/stubs/." "$T/built-src/"
for f in $EXCLUDES; do rm -f "$T/built-src/$f"; done

# 3. aapt
RES_ARGS=(-S "$BASE/src/main/res")
for dir in "$T"/aars/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
done
ASSET_ARGS=(); [ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/r-txt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --output-text-symbols "$T/r-txt" \
  --extra-packages com.zensalin.photocollage:polaris.downloader.fivestar:com.melrazo.vintagechroma \
  -F "$T/resources.ap_"

# 4. library R classes
python3 "$BASE/build/lib_r.py" "$T/r-txt/R.txt" "$T/aars" "$T/generated-sources/r"

# 5. Robolectric's view of the app
mkdir -p "$T/test-config/com/android/tools"
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=icollage.photocollage.collagemaker.photolayouts.piceditor
PROPS
