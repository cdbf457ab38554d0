#!/usr/bin/env bash
# Android resource step of the Maven build (called by maven-antrun-plugin in generate-sources).
#   android-res.sh BASEDIR TARGET APP_PACKAGE FRAMEWORK_RES
# - installs aapt, unzip and android-framework-res when missing (CI runs as root on a fresh machine);
# - unpacks every AAR the build depends on (paths written by maven-dependency-plugin to
#   TARGET/aar-main.txt and TARGET/aar-all.txt), puts the classes of the main AARs into
#   TARGET/classes and those of the test-only AARs into TARGET/test-classes, leaving out the
#   classes that a stand-in in stubs/src replaces (pdfium-android's PdfiumCore);
# - links src/main/res with every AAR's res through Debian's aapt (v1), writing the app's R
#   (final ids) and the resource package that Robolectric loads;
# - writes an R class for each AAR package, holding that AAR's symbols with the app's values;
# - writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$1 TARGET=$2 PKG=$3 FRAMEWORK=$4

need=()
command -v aapt >/dev/null || need+=(aapt)
command -v unzip >/dev/null || need+=(unzip)
[ -f "$FRAMEWORK" ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

AAR_DIR=$TARGET/aar
mkdir -p "$AAR_DIR" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r" "$TARGET/r-txt"
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN < <(read_list "$TARGET/aar-main.txt")
mapfile -t ALL < <(read_list "$TARGET/aar-all.txt")

res_args=()
libs=()
n=0
for aar in "${ALL[@]}"; do
  n=$((n + 1))
  name=$(basename "$aar" .aar)
  dir=$AAR_DIR/$(printf '%03d' $n)-$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 rejects <id name="x"/> in values files, and a format on a framework attr in a declare-styleable.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  dest=$TARGET/test-classes
  for m in "${MAIN[@]}"; do [ "$m" = "$aar" ] && dest=$TARGET/classes; done
  # Classes that a stand-in in stubs/src replaces are left out, so javac's copy is the one used.
  skip=()
  case $name in pdfium-android-*) skip=('com/shockwave/pdfium/PdfiumCore.class') ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' "${skip[@]}"
  done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    libs+=("$dir")
  fi
done

app_res=()
[ -d "$BASE/src/main/res" ] && app_res=(-S "$BASE/src/main/res")
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -f "$TARGET/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -J "$TARGET/generated-sources/r" --custom-package "$PKG" \
  --output-text-symbols "$TARGET/r-txt" -F "$TARGET/resources.ap_"

python3 - "$TARGET" "$PKG" "${libs[@]}" <<'EOF'
import os, re, sys
target, app, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
values = {}
for line in open(os.path.join(target, 'r-txt', 'R.txt'), encoding='utf-8'):
    kind, typ, name, val = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, val)
done = {app}
for lib in libs:
    manifest = open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8').read()
    pkg = re.search(r'package="([^"]+)"', manifest).group(1)
    if pkg in done:
        continue
    done.add(pkg)
    classes = {}
    for line in open(os.path.join(lib, 'R.txt'), encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) < 4:
            continue
        typ, name = parts[1], parts[2]
        if (typ, name) in values:
            kind, val = values[(typ, name)]
            classes.setdefault(typ, []).append((kind, name, val))
    out = os.path.join(target, 'generated-sources', 'r', *pkg.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ, fields in classes.items():
            f.write('  public static final class %s {\n' % typ)
            for kind, name, val in fields:
                f.write('    public static %s %s = %s;\n' % (kind, name, val))
            f.write('  }\n')
        f.write('}\n')
EOF

cfg=$TARGET/generated-test-resources/robolectric/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$PKG
EOF
