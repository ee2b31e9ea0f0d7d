#!/bin/bash
# Backend: PostgreSQL on 127.0.0.1:5433 (cluster in server/.pgdata), Parse Server on
# http://127.0.0.1:1337/parse, seeded from seed.json (fixed objectIds: no duplicates). "start.sh stop" stops both.
set -e
cd "$(dirname "$0")"
D=$PWD/.pgdata U=http://127.0.0.1:1337/parse
H=(-H 'X-Parse-Application-Id: earnPoints' -H 'X-Parse-Master-Key: earnPointsMaster' -H 'Content-Type: application/json')
ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1 || { apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql; }
B=$(dirname "$(ls /usr/lib/postgresql/*/bin/initdb | tail -1)")
runuser -u postgres -- test -x "$PWD" || D=/tmp/earn-points-pgdata  # postgres cannot reach this folder
pg() { runuser -u postgres -- "$B/pg_ctl" -D "$D" "$@"; }
if [ "$1" = stop ]; then
  [ -f "$D/parse.pid" ] && kill "$(cat "$D/parse.pid")" 2>/dev/null && rm -f "$D/parse.pid"
  [ -f "$D/PG_VERSION" ] && { pg -m fast stop || true; }
  exit 0
fi
[ -d node_modules ] || npm ci --ignore-scripts --no-audit --no-fund --loglevel=error
if [ ! -f "$D/PG_VERSION" ]; then
  mkdir -p "$D" && chown postgres "$D" && chmod 700 "$D"
  runuser -u postgres -- "$B/initdb" -D "$D" -U postgres -A trust >/dev/null
fi
pg status >/dev/null || pg -w -l "$D/postgres.log" -o "-p 5433 -k $D -c listen_addresses=127.0.0.1" start
"$B/createdb" -h 127.0.0.1 -p 5433 -U postgres parse 2>/dev/null || true
if ! curl -sf $U/health >/dev/null; then
  nohup node_modules/.bin/parse-server --appId earnPoints --masterKey earnPointsMaster --host 127.0.0.1 \
    --allowCustomObjectId true --port 1337 --mountPath /parse --databaseURI postgres://postgres@127.0.0.1:5433/parse >parse.log 2>&1 </dev/null &
  echo $! >"$D/parse.pid"
  for i in $(seq 60); do curl -sf $U/health >/dev/null && break; sleep 1; done
  curl -sf $U/health >/dev/null || { echo "parse-server did not start: see server/parse.log" >&2; exit 1; }
fi
for c in RedeemRequestMetro JackpotEntry; do curl -s "${H[@]}" -d '{}' $U/schemas/$c >/dev/null; done
n=$(curl -sf "${H[@]}" -d @seed.json $U/batch | grep -o '"success"' | wc -l)
echo "seeded $n new rows (rows already there keep their fixed objectIds)"
echo "backend up: $U"
