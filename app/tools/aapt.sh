#!/bin/bash
# Compiles src/main/res together with the res/ of every exploded AAR into one resource APK (what Robolectric's
# binary resource mode loads), and generates R.java for com.lanrora.application and for every library package (their classes.jar
# reference e.g. androidx.compose.ui.R, which AARs don't ship). Run by exec-maven-plugin in generate-sources.
# usage: aapt.sh <module dir> <exploded aars dir> <target dir>
set -euo pipefail
MOD=$1; AARS=$2; OUT=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$OUT/generated-sources/r" "$OUT/android"

RES=(-S "$MOD/src/main/res")
PKGS=()
# The AARs' res/ is written for aapt2; aapt (v1) needs a few rewrites, done on a copy under target/android/res/N.
rm -rf "$OUT/android/res"; mkdir -p "$OUT/android/res"; i=0
# sorted for a stable overlay order; the app's own res comes first and wins
while read -r m; do
  d=$(dirname "$m")
  # Amplify core: only its credential types are used; its dev-menu resources need its cut navigation deps
  case "$d" in */com/amplifyframework/*) continue;; esac
  if [ -d "$d/res" ]; then
    i=$((i+1)); cp -r "$d/res" "$OUT/android/res/$i"
    RES+=(-S "$OUT/android/res/$i")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
  fi
done < <(find "$AARS" -name AndroidManifest.xml | sort)

# merged manifest: the app's, plus the <activity> elements of the AARs' manifests (ui-test-manifest's
# androidx.activity.ComponentActivity, needed by createComposeRule())
# (perl-base is always on Debian; -0777 slurps the file)
find "$AARS" -name AndroidManifest.xml -not -path "*/com/amplifyframework/*" | sort | xargs perl -0777 -ne \
  's/<!--.*?-->//gs; print "$&\n" while m{<activity\b[^>]*?/>|<activity\b[^>]*[^/]>.*?</activity>}gs' > "$OUT/android/aar-activities.xml"
perl -0777 -pe 'BEGIN { local $/; open F, "<", shift @ARGV; $a = <F> } s{</application>}{$a    </application>}' \
  "$OUT/android/aar-activities.xml" "$MOD/src/main/AndroidManifest.xml" > "$OUT/android/AndroidManifest.xml"
mkdir -p "$OUT/android/assets"

# resource types aapt (v1) doesn't know (navigation graphs of library fragments, unused here): dropped
find "$OUT/android/res" -mindepth 2 -maxdepth 2 -type d -name 'navigation*' -exec rm -rf {} +
# aapt2-only syntax -> aapt syntax:  <id name="x"/>  ->  <item type="id" name="x"/>
find "$OUT/android/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e '/<attr[^>]*name="android:lStar"/d'
# attributes newer than API 29 (framework-res.apk of android-framework-res is Android 10): drop their uses
find "$OUT/android/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E -e 's#android:lStar="[^"]*"##g'

set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/android/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES[@]}" \
  -A "$OUT/android/assets" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$OUT/generated-sources/r" \
  -F "$OUT/android/resources.ap_"
set +x
# androidx.core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar, which vanished with
# the stripped android:lStar attr: alias it to the library's own lStar attr index so the field exists (no NoSuchFieldError).
find "$OUT/generated-sources/r" -name R.java -print0 | xargs -0 -r sed -i -E \
  's#^([[:space:]]*)public static (final )?int ColorStateListItem_lStar *= *([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#'
