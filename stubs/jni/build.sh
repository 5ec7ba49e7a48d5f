#!/bin/bash
# Builds the quote feed stand-in (see quotefeed.c): the four native libraries CydedorApp loads.
# libRHQuotData-1.0.0.0.so carries the CydedorApiJNI natives the app calls; the other three load and do nothing.
# Usage: bash stubs/jni/build.sh OUTDIR
set -e
OUT="${1:?usage: build.sh OUTDIR}"
HERE="$(cd "$(dirname "$0")" && pwd)"
if [ -z "$JAVA_HOME" ]; then JAVA_HOME="$(dirname "$(dirname "$(readlink -f "$(which javac)")")")"; fi
mkdir -p "$OUT"
CFLAGS="-shared -fPIC -O2 -Wall -I$JAVA_HOME/include -I$JAVA_HOME/include/linux"
gcc $CFLAGS -DDEFAULT_DATA="\"$HERE/market.txt\"" -o "$OUT/libRHQuotData-1.0.0.0.so" "$HERE/quotefeed.c" -lpthread
for lib in thostmduserapi thostmduserapi_wrap rohonbase-1.0.0.0; do
  gcc $CFLAGS -o "$OUT/lib$lib.so" "$HERE/empty.c"
done
