#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml (and ids.xml) from the program's resource numbers.

The first commit's hand-written R$<type>.java files hold the number of each resource. aapt v1 honours
public.xml exactly, so the generated R classes carry the same numbers. Every id is declared in ids.xml;
an entry of any other type is pinned once src/main/res (or an AAR's res, for the library packages)
defines it. Run it after adding resources: python3 build/pin-ids.py [extra res dirs...]
"""
import os, re, sys, glob

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(base, 'src/main/java')
res = os.path.join(base, 'src/main/res')
FIELD = re.compile(r'public static (?:final )?int (?:\[\] )?(\w+)\s*(?:=\s*(-?\w+))?\s*;')
ASSIGN = re.compile(r'^\s*(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', re.M)

numbers = {}  # (type, name) -> value
for f in glob.glob(os.path.join(src, '**', 'R$*.java'), recursive=True):
    if '/androidx/' in f or '/com/google/' in f:
        continue  # library copies: their own AARs define these
    rtype = re.search(r'R\$(\w+)\.java$', f).group(1)
    if rtype == 'styleable':
        continue
    text = open(f, encoding='utf-8').read()
    vals = {}
    for m in FIELD.finditer(text):
        if m.group(2):
            vals[m.group(1)] = m.group(2)
    for m in ASSIGN.finditer(text):
        vals.setdefault(m.group(1), m.group(2))
    for n, v in vals.items():
        try:
            v = int(v, 0)
        except ValueError:
            continue
        if (v >> 24) != 0x7f:
            continue
        old = numbers.get((rtype, n))
        if old is not None and old != v:
            print(f'conflict: {rtype}/{n} {old:#x} vs {v:#x} ({f})', file=sys.stderr)
            continue
        numbers[(rtype, n)] = v

# resources defined in the res dirs
defined = set()
names = {}  # (type, name as in R) -> name as defined (styles keep their dots)
dirs = [res] + sys.argv[1:]
for d in dirs:
    for sub in glob.glob(os.path.join(d, '*')):
        kind = os.path.basename(sub).split('-')[0]
        if kind == 'values':
            for x in glob.glob(os.path.join(sub, '*.xml')):
                if os.path.basename(x) in ('public.xml', 'ids.xml'):
                    continue
                t = open(x, encoding='utf-8').read()
                for m in re.finditer(r'<(\w[\w-]*)\s[^>]*name="([^"]+)"', t):
                    tag, name = m.group(1), m.group(2).replace('.', '_')
                    if tag == 'item':
                        tm = re.search(r'type="(\w+)"', m.group(0))
                        tag = tm.group(1) if tm else None
                    tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(tag, tag)
                    if tag:
                        defined.add((tag, name))
                        names[(tag, name)] = m.group(2)
        else:
            for x in os.listdir(sub):
                defined.add((kind, x.split('.')[0]))

ids = sorted(n for (t, n) in numbers if t == 'id')
used = set()
lines = []
for (t, n), v in sorted(numbers.items(), key=lambda kv: kv[1]):
    if v in used:
        print(f'number taken twice: {t}/{n} {v:#x}', file=sys.stderr)
        continue
    # aapt v1 aborts ("First type is not attr!") when attrs are pinned to a type other than the first
    # while styles use them, so attrs keep the numbers aapt gives them.
    if t == 'attr':
        continue
    if t == 'id' or (t, n) in defined:
        used.add(v)
        lines.append(f'    <public type="{t}" name="{names.get((t, n), n)}" id="0x{v:08x}"/>')
os.makedirs(os.path.join(res, 'values'), exist_ok=True)
with open(os.path.join(res, 'values/public.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/pin-ids.py from the R$*.java numbers. -->\n<resources>\n')
    out.write('\n'.join(lines) + '\n</resources>\n')
with open(os.path.join(res, 'values/ids.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    out.write(''.join(f'    <item type="id" name="{n}"/>\n' for n in ids) + '</resources>\n')
missing = sorted(f'{t}/{n}' for (t, n) in numbers if t != 'id' and (t, n) not in defined)
print(f'{len(lines)} pinned, {len(missing)} not yet defined')
