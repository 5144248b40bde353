#!/bin/sh
# Starts the stand-in backend: bash stubs/backend/run.sh PORT [DATA_DIR]
here=$(cd "$(dirname "$0")" && pwd)
out=$(mktemp -d)
javac -d "$out" "$here"/*.java && exec java -cp "$out" backend.StubBackend "$@"
