#!/usr/bin/env python3
"""Builds the bundled database src/main/res/raw/tbbsdbbk that SystemStartCol.initDB installs.

One table per entity class of com.dorsara.common.entity, made as DBUtils.getCreateSQL makes it
(table = class name with '_' before each inner capital, columns = field names with '_' and lower
case, id VARCHAR PRIMARY KEY, final fields left out), user_version = DBUtils.DB_VERSION, and the
rows of base_data.xml beside this script (one element per row, named like its table, one child
per column). Run from anywhere after changing an entity class or the data:
    python3 src/main/db/build_db.py
"""
import os, re, sqlite3, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
MAIN = os.path.dirname(HERE)
ENTITY = os.path.join(MAIN, 'java/com/dorsara/common/entity')
OUT = os.path.join(MAIN, 'res/raw/tbbsdbbk')
TYPES = {'String': 'VARCHAR(8000) COLLATE NOCASE', 'Integer': 'INTEGER', 'int': 'INTEGER',
         'Boolean': 'VARCHAR', 'boolean': 'VARCHAR', 'Float': 'FLOAT', 'float': 'FLOAT',
         'Double': 'DOUBLE', 'double': 'DOUBLE', 'Long': 'VARCHAR', 'long': 'VARCHAR',
         'Date': 'VARCHAR', 'Timestamp': 'VARCHAR', 'byte[]': 'BLOB'}


def xhx(s):
    return s[0] + re.sub(r'([A-Z])', r'_\1', s[1:])


def lower(s):
    return (s[0].lower() + re.sub(r'([A-Z])', lambda m: '_' + m.group(1).lower(), s[1:]))


def fields(src):
    """(modifiers, type, name) of each field declared in the class body."""
    src = re.sub(r'/\*.*?\*/|//[^\n]*|"(\\.|[^"\\])*"', '""', src, flags=re.S)
    body = src[src.index('{', src.index(' class ')) + 1:]
    depth, stmt, out = 0, '', []
    for ch in body:
        if ch == '{':
            depth += 1
            stmt = ''
        elif ch == '}':
            depth -= 1
            stmt = ''
        elif depth == 0 and ch == ';':
            decl = stmt.split('=')[0].split()
            if '(' not in stmt.split('=')[0] and len(decl) >= 2:
                out.append((decl[:-2], decl[-2], decl[-1]))
            stmt = ''
        elif depth == 0:
            stmt += ch
    return out


def create_sql(cls, flds):
    cols, ftype = [], 'VARCHAR'  # like getCreateSQL, an unknown type keeps the type before it
    for mods, typ, name in flds:
        if name.lower() == 'id' or 'final' in mods:
            continue
        ftype = TYPES.get(typ, ftype)
        cols.append(lower(name) + ' ' + ftype)
    return 'CREATE TABLE IF NOT EXISTS %s(id VARCHAR PRIMARY KEY,%s)' % (xhx(cls), ','.join(cols))


def main():
    version = int(re.search(r'DB_VERSION\s*=\s*(\d+)',
                            open(os.path.join(MAIN, 'java/com/dorsara/platform/db/DBUtils.java')).read()).group(1))
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    db.execute('PRAGMA page_size=512')  # small pages keep the many empty tables small
    for f in sorted(os.listdir(ENTITY)):
        if f.endswith('.java'):
            try:  # a class with no column but id gives "...KEY,)", which fails in the app as well
                db.execute(create_sql(f[:-5], fields(open(os.path.join(ENTITY, f), encoding='utf-8').read())))
            except sqlite3.OperationalError:
                pass
    for row in ET.parse(os.path.join(HERE, 'base_data.xml')).getroot():
        cols = [c.tag for c in row]
        db.execute('INSERT INTO %s(%s) VALUES(%s)' % (row.tag, ','.join(cols), ','.join('?' * len(cols))),
                   [c.text or '' for c in row])
    db.execute('PRAGMA user_version=%d' % version)
    db.commit()
    db.execute('VACUUM')
    db.close()


if __name__ == '__main__':
    main()
