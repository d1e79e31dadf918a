#!/usr/bin/env bash
# Links src/main/res into a resource apk whose ids are pinned to the values the committed R classes hold.
# Usage: link-resources.sh ANDROID_ALL_JAR PACKAGE OUT_APK (the pom runs it with its own values)
set -euo pipefail
cd "$(dirname "$0")"
jar=$1 package=$2 apk=$3
work=$(dirname "$apk")
mkdir -p "$work"
# One line a resource, PACKAGE:TYPE/NAME = 0x7f......; base and core/design write decimal, core/strings hex.
# styleable is no resource type: its arrays hold attr ids, pinned under attr.
for r in base core/design core/strings; do
    awk -v package="$package" '
        /final class/ { type = $5; next }
        type != "styleable" && /public static int / {
            s = $0; sub(/.*public static int /, "", s); gsub(/[ ;]/, "", s); split(s, kv, "=")
            id = kv[2] ~ /^0x/ ? kv[2] : sprintf("0x%08x", kv[2])
            print package ":" type "/" kv[1] " = " id
        }' "src/main/java/com/yandex/pay/inapps/$r/R.java"
done > "$work/stable-ids.txt"
aapt2 compile --dir src/main/res -o "$work/compiled-res.zip"
aapt2 link -o "$apk" -I "$jar" --manifest src/main/AndroidManifest.xml \
    --stable-ids "$work/stable-ids.txt" "$work/compiled-res.zip"
