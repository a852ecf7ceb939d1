#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Inputs: target/aar/{main,all}/*.aar
# (copied by maven-dependency-plugin). Outputs:
#   target/classes                 <- classes.jar + libs/*.jar of main-scope AARs
#   target/test-classes            <- same for test-only AARs (androidx.test:monitor, ...)
#   target/generated-sources/r     <- R.java for the app package and every AAR package (aapt v1)
#   target/resources.ap_           <- binary resource table + compiled XML (Robolectric binary mode)
#   target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
base=$1 target=$2 fw=$3 pkg=$4 own=$5 androidall=$6
manifest=$base/src/main/AndroidManifest.xml

# Tools: Debian's aapt v1 and framework-res.apk (API 29). Install when missing (we are root).
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "[aar.sh] installing aapt + android-framework-res"
  (apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res) >/dev/null
fi

x=$target/aar-x; rm -rf "$x"; mkdir -p "$x/main" "$x/test" "$target/classes" "$target/test-classes"

explode() { # $1 aar, $2 dest dir for classes
  local n; n=$(basename "$1" .aar)
  local d=$3/$n; mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$2"; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  return 0
}
for a in "$target"/aar/main/*.aar; do [ -f "$a" ] && explode "$a" "$target/classes" "$x/main"; done
for a in "$target"/aar/all/*.aar; do
  [ -f "$a" ] || continue
  [ -f "$target/aar/main/$(basename "$a")" ] && continue
  explode "$a" "$target/test-classes" "$x/test"
done

# Resource dirs (app first: aapt v1 gives the first -S priority) and R packages.
res_args=(-S "$base/src/main/res")
pkgs=()
for d in "$x"/main/* "$x"/test/*; do
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
  fi
done
IFS=: read -r -a ownpkgs <<< "$own"; pkgs+=("${ownpkgs[@]}")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# framework-res.apk is API 29. Attributes added later (android:lStar, API 31, used by
# androidx.core's ColorStateListItem styleable) get a tiny supplementary "android" package
# (aapt -x, package id 0x01) whose public.xml pins each one to its real SDK-35 id, read from
# android.R$attr in android-all. aapt v1 merges both -I packages (it warns about entry counts).
aapt dump resources "$fw" 2>/dev/null | sed -n 's/.*android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$target/framework-attrs.txt"
ext=$target/android-ext; rm -rf "$ext"; mkdir -p "$ext/res/values"
javap -constants -cp "$androidall" 'android.R$attr' \
  | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' > "$ext/sdk-attrs.txt"
{ echo '<resources>'
  while read -r n v; do grep -qx "$n" "$target/framework-attrs.txt" || printf '  <public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$v"; done < "$ext/sdk-attrs.txt"
  echo '</resources>'; } > "$ext/res/values/public.xml"
sed -n 's/.*name="\([^"]*\)".*/  <attr name="\1"\/>/p' "$ext/res/values/public.xml" | { echo '<resources>'; cat; echo '</resources>'; } > "$ext/res/values/attrs.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$ext/AndroidManifest.xml"
aapt package -f -x -M "$ext/AndroidManifest.xml" -S "$ext/res" -F "$ext/android-ext.apk"
sed -n 's/.*name="\([^"]*\)".*/\1/p' "$ext/res/values/public.xml" >> "$target/framework-attrs.txt"
echo "[aar.sh] android-ext.apk: $(grep -c '<public' "$ext/res/values/public.xml") framework attrs newer than API 29"

# aapt2-only constructs -> aapt v1 compatible (in the copies)
lib_res=(); for ((i=3; i<${#res_args[@]}; i+=2)); do lib_res+=("${res_args[i]}"); done
python3 "$base/build/sanitize-res.py" "$target/framework-attrs.txt" "${lib_res[@]}"

gen=$target/generated-sources/r; rm -rf "$gen"; mkdir -p "$gen"
# The app's assets (src/main/assets) go into the same resource apk, where Robolectric reads them.
asset_args=(); if [ -d "$base/src/main/assets" ]; then asset_args=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" -I "$fw" -I "$ext/android-ext.apk" \
  -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_" 2>&1 | { grep -v -E 'ResourceType W|Package not found for resource #01' || true; }
test "${PIPESTATUS[0]}" = 0

cfg=$target/test-classes/com/android/tools; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
echo "[aar.sh] $(ls "$x"/main | wc -l) main AARs, $(ls "$x"/test | wc -l) test AARs, R for $pkg + ${#pkgs[@]} packages"
