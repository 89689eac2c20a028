#!/usr/bin/env bash
# Runs each scenarios.txt line, console lines|output split at "; ", on the stand-in server with
# admin (an operator), bob and cat joined. "!Check NAME": its alert and kick; "@SED" edits config.yml.
cd "$(dirname "$0")/../.."
mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp
pass=0 fail=0
while IFS='|' read -r input expected; do
    d=$(mktemp -d)
    sed 's/^/join admin op\njoin bob\njoin cat\n/; s/; /\n/g' <<<"$input" | while read -r l; do
        [[ $l = @* ]] || { echo "$l"; continue; }
        for i in {1..99}; do [ -s $d/out ] && break; sleep .1; done
        sed -i "${l#@}" $d/plugins/AegisAC/config.yml
    done | java -cp target/AegisAC-1.1.jar:$(cat target/cp) org.bukkit.Bukkit $d >$d/out 2>/dev/null
    sed 's/; /\n/g' <<<"$expected" | sed -E 's/^!(.*) (\w+)$/[admin] §c[AegisAC] §7\2 failed \1\n\2 was kicked: §c[AegisAC] Unfair Advantage Detected (\1)/' |
        diff - $d/out && pass=$((pass + 1)) || { fail=$((fail + 1)); echo "failed: $input"; }
done <src/test/scenarios.txt
echo -e "\n$pass passed, $fail failed" # not on mvn's escapes' line
[ $fail = 0 ]
