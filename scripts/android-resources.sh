#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources). Does what the Android Gradle plugin does before javac:
#  1. explodes each AAR of the class path and copies its classes.jar (+ libs/*.jar) into target/classes
#     (AARs of test scope only: target/test-classes);
#  2. links src/main/res + every AAR's res/ with aapt v1 against framework-res.apk -> target/android/resources.ap_,
#     R.java for the app package and EXTRA_PACKAGES (--extra-packages), an R class for every AAR package;
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources).
# Usage: android-resources.sh BASEDIR BUILDDIR EXTRA_PACKAGES(a:b) FRAMEWORK_RES_APK
set -euo pipefail
base=$1 out=$2 extra=$3 framework=$4
manifest=$base/src/main/AndroidManifest.xml res=$base/src/main/res assets=$base/src/main/assets
aars=$out/aar gen=$out/generated-sources/r apk=$out/android/resources.ap_ cfg=$out/generated-test-resources/robolectric
command -v aapt >/dev/null && [ -f "$framework" ] || { echo "needs: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
mkdir -p "$aars" "$out/android" "$cfg/com/android/tools"
pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app_pkg=$(pkg_of "$manifest")

# class paths written by dependency:build-classpath (':'-separated)
all_aars=$(tr ':' '\n' < "$out/classpath-test.txt" | grep '\.aar$' || true)   # all scopes, dependency order
main_aars=$(tr ':' '\n' < "$out/classpath-main.txt" | grep '\.aar$' || true)  # compile + runtime scope
# another set of AARs: empty the class folders, so no class of a replaced version stays (javac recompiles)
if ! printf '%s\n' "$all_aars" -- "$main_aars" | cmp -s - "$aars/list.txt"; then
  rm -rf "$out/classes" "$out/test-classes" "$aars"/*/.copied
  printf '%s\n' "$all_aars" -- "$main_aars" > "$aars/list.txt"
fi
# class folders emptied by someone else (an IDE rebuild): copy the AAR classes again
[ -f "$out/classes/META-INF/aar-classes" ] && [ -f "$out/test-classes/META-INF/aar-classes" ] || rm -f "$aars"/*/.copied
mkdir -p "$out/classes/META-INF" "$out/test-classes/META-INF"

res_args=() lib_pkgs=()
for f in $all_aars; do
  d=$aars/$(basename "$f" .aar)
  if [ ! -f "$d/.exploded" ] || [ "$0" -nt "$d/.exploded" ]; then   # new AAR, or this script changed
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    if [ -d "$d/res" ]; then  # AAR resources are written for aapt2; rewrite what aapt v1 rejects
      find "$d/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
        -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.exploded"
  fi
  if [ ! -f "$d/.copied" ]; then
    if grep -qxF "$f" <<< "$main_aars"; then dest=$out/classes; else dest=$out/test-classes; fi
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi; done
    rm -f "$dest/META-INF/MANIFEST.MF" "$dest/module-info.class"
    touch "$d/.copied"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(pkg_of "$d/AndroidManifest.xml"); if [ -n "$pkg" ]; then lib_pkgs+=("$pkg"); fi
done
touch "$out/classes/META-INF/aar-classes" "$out/test-classes/META-INF/aar-classes"

# skip aapt when none of its inputs changed (R.java keeps its date: less for javac to do)
stamp=$out/android/inputs.txt
{ echo "$extra $framework"; echo "$all_aars"
  find "$0" "$manifest" "$res" "$assets" -type f -printf '%p %s %T@\n' 2>/dev/null | sort || true; } > "$stamp.new"
if [ -f "$apk" ] && [ -f "$cfg/com/android/tools/test_config.properties" ] && cmp -s "$stamp" "$stamp.new"; then
  rm "$stamp.new"; echo "android-resources: up to date"; exit 0
fi
opt=(); [ -d "$assets" ] && opt+=(-A "$assets"); [ -n "$extra" ] && opt+=(--extra-packages "$extra")
rm -rf "$gen" && mkdir -p "$gen"
# -S: the first folder wins (the app's, then AARs in dependency order); --auto-add-overlay lets later
# ones add resources. libpng's iCCP warnings (PNGs of PictureSelector) are noise.
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$res" "${res_args[@]}" "${opt[@]}" \
  -I "$framework" -J "$gen" -F "$apk" 2> >(grep -v 'libpng warning: iCCP' >&2)

# R of each AAR package: `class R.x extends <app>.R.x {}`; the library's getstatic finds the inherited
# field. (A full copy per package, as --extra-packages writes, is ~2 MB of source each: javac 17 s, not 2 s.)
app_r=$gen/${app_pkg//.//}/R.java
types=$(sed -n 's/^    public static final class \([a-z_]*\) {.*/\1/p' "$app_r")
sed -i 's/^    public static final class \([a-z_]*\) {/    public static class \1 {/' "$app_r"
for pkg in $(printf '%s\n' "${lib_pkgs[@]}" | sort -u); do
  case ":$app_pkg:$extra:" in *":$pkg:"*) continue ;; esac
  mkdir -p "$gen/${pkg//.//}"
  { echo "package $pkg;"; echo "/** Generated: the ids of $app_pkg.R in the library's package. */"
    echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $app_pkg.R.$t {}"; done
    echo "}"; } > "$gen/${pkg//.//}/R.java"
done

# the keys Robolectric 4.18.1 reads (org.robolectric.internal.DefaultManifestFactory)
printf '%s\n' "android_merged_manifest=$manifest" "android_resource_apk=$apk" "android_custom_package=$app_pkg" \
  > "$cfg/com/android/tools/test_config.properties"
mv "$stamp.new" "$stamp"
echo "android-resources: $(wc -w <<< "$all_aars") AARs linked; R for $app_pkg ${extra//:/ } + $(printf '%s\n' "${lib_pkgs[@]}" | sort -u | wc -l) AAR packages"
