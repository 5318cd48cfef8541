#!/bin/sh
# Installs Debian's aapt, the framework resources it links against, and unzip, when missing.
set -e
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
if command -v aapt >/dev/null 2>&1 && [ -f "$FRAMEWORK_RES" ] && command -v unzip >/dev/null 2>&1; then
  exit 0
fi
echo "[ensure-aapt] installing aapt android-framework-res unzip"
SUDO=""
[ "$(id -u)" -ne 0 ] && SUDO=sudo
if ! log=$( { $SUDO apt-get update -qq &&
             DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res unzip; } 2>&1 ); then
  echo "$log" >&2
  exit 1
fi
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ]
