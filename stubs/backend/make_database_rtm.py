#!/usr/bin/env python3
"""Builds src/main/assets/database_rtm.db, the transport database that CopyAssetDatabaseUseCase
copies at first start: the tables of TransportDatabaseImpl.Schema (version 5) with a small network
of this project's own. Run from the repository's root: python3 stubs/backend/make_database_rtm.py
Given a file name, it builds there the newer database that the stand-in back-end's update file offers
instead: the same network, where T1 stops at one more station (Arenc)."""
import os, re, sqlite3, sys

SCHEMA = 'src/main/java/app/database2/TransportDatabaseImpl.kt'
NEWER = len(sys.argv) > 1
OUT = sys.argv[1] if NEWER else 'src/main/assets/database_rtm.db'

src = open(SCHEMA).read().split('override fun migrate')[0]
statements = [re.sub(r'^\s*\|', '', s, flags=re.M) for s in re.findall(r'"""(.*?)"""', src, re.S)]
statements += re.findall(r'"(CREATE INDEX [^"]+)"', src)

# Lines: ref, commercial name (as the app names a line: M1, 21), colour, type (LineType: metro 3, tram 1, bus 2), terminus 1 and 2, operator, number.
LINES = [('M1', 'M1', '#1E64C8', 3, 'Port Nord', 'Parc Sud', 'RTM', '1'),
         ('M2', 'M2', '#E3001B', 3, 'Gare Centrale', 'Les Collines', 'RTM', '2'),
         ('T1', 'T1', '#F29400', 1, 'Port Nord', 'Gare Centrale', 'RTM', 'T1'),
         ('B21', '21', '#009639', 2, 'Gare Centrale', 'Plage Ouest', 'RTM', '21')]
# Stations: name, place (the name the app shows, comLieu), longitude, latitude. Routes: each line's stops in its
# direction 1; direction 2 runs them back (the line page's two ways).
STATIONS = [('Port Nord', 'Port Nord', 5.3650, 43.3200), ('Vieux Quai', 'Vieux Quai', 5.3700, 43.2950),
            ('Gare Centrale', 'Gare Centrale', 5.3800, 43.3030), ('Parc Sud', 'Parc Sud', 5.3900, 43.2600),
            ('Les Collines', 'Les Collines', 5.4200, 43.3000), ('Plage Ouest', 'Plage Ouest', 5.3550, 43.2700)]
ROUTES = {'M1': ['Port Nord', 'Vieux Quai', 'Parc Sud'], 'M2': ['Gare Centrale', 'Vieux Quai', 'Les Collines'],
          'T1': ['Port Nord', 'Gare Centrale'], 'B21': ['Gare Centrale', 'Vieux Quai', 'Plage Ouest']}
# Each stop's code, which its network point name (ptNetworkName, and so its StationLine's concatId) holds: the ticket
# scan's link names a stop by it (a stop's QR code station=3 opens rtm://schedule/station/id/00000003/lines).
CODES = {name: '%08d' % n for n, name in enumerate(['Port Nord', 'Vieux Quai', 'Gare Centrale', 'Parc Sud', 'Les Collines',
                                                    'Plage Ouest', 'Aeroport', 'Village Est', 'Arenc'], 1)}
if NEWER:
    STATIONS.append(('Arenc', 'Arenc', 5.3725, 43.3115))
    ROUTES['T1'].insert(1, 'Arenc')

os.makedirs(os.path.dirname(OUT), exist_ok=True)
if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.execute('PRAGMA page_size = 1024')
for s in statements:
    db.execute(s)
# A line's graph each way, as GeometryParser.parsePolyline reads it: its stations' [longitude,latitude] in order.
def graph(stops):
    return ''.join('[%s,%s]' % next(s[2:4] for s in STATIONS if s[0] == stop) for stop in stops)
for ref, name, color, kind, t1, t2, op, num in LINES:
    db.execute('INSERT INTO Line VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)',
               (ref, name, color, kind, graph(ROUTES[ref]), graph(ROUTES[ref][::-1]), t1, t2, op,
                'Regie des transports', num, kind, kind))
for name, place, lon, lat in STATIONS:
    served = [ref for ref, stops in ROUTES.items() if name in stops]
    db.execute('INSERT INTO Station (ptNetworkName, place, longitude, latitude, type, operator, shortName,'
               ' wheelChairAccess, lineName) VALUES (?,?,?,?,?,?,?,?,?)',
               # a station's type is its first mode among metro, tram and bus
               (CODES[name], place, lon, lat, min((l[3] for l in LINES if l[0] in served), key=[3, 1, 2].index), 'RTM',
                name, 1, ','.join(served)))
for ref, stops in ROUTES.items():
    for direction, ordered in ((1, stops), (2, stops[::-1])):
        for order, name in enumerate(ordered):
            place = next(s[1] for s in STATIONS if s[0] == name)
            db.execute('INSERT INTO StationLine (lineRef, ptNetworkName, place, autoOrdo, direction, concatId,'
                       ' shortName) VALUES (?,?,?,?,?,?,?)',
                       (ref, CODES[name], place, order, direction, '%s_%s_%d' % (ref, CODES[name], direction), name))
# Lines of other operators, each stopping at one of the network's stations: a coach line and a line of the
# agglomeration. Ref, name, colour, type, operator and its name, number, mode, stops (name, place, lon, lat).
SUBSIDIARY = [('LER-50', 'Car 50', '7A2E8C', 2, 'C13', 'lecar', '50', 2,
               [('Gare Centrale', 'Gare Centrale', 5.38, 43.303), ('Aeroport', 'Aeroport', 5.21, 43.433)]),
              ('AUB-8', 'Agglo 8', '3C8D2F', 2, 'AUB', 'Lignes agglo', '8', 2,
               [('Les Collines', 'Les Collines', 5.42, 43.30), ('Village Est', 'Village Est', 5.46, 43.31)])]
for network, (ref, name, color, kind, op, op_name, num, mode, stops) in enumerate(SUBSIDIARY, 2):
    t1, t2 = stops[0][0], stops[-1][0]
    # its graph each way in WKT, as the itinerary's GeometryParser reads it
    wkt = ['LINESTRING (%s)' % ', '.join('%s %s' % (lon, lat) for _, _, lon, lat in way) for way in (stops, stops[::-1])]
    db.execute('INSERT INTO SubsidiaryLine VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)',
               (ref, name, color, kind, wkt[0], wkt[1], t1, t2, op, op_name, network, num, mode, mode))
    for order, (stop, place, lon, lat) in enumerate(stops):
        db.execute('INSERT INTO SubsidiaryStation (ptNetworkName, place, longitude, latitude, type, operator, shortName,'
                   ' wheelChairAccess, lineName) VALUES (?,?,?,?,?,?,?,?,?)',
                   (CODES[stop], place, lon, lat, mode, op, stop, 1, ref))
        db.execute('INSERT INTO SubsidiaryStationLine (lineRef, ptNetworkName, place, autoOrdo, direction, concatId,'
                   ' shortName) VALUES (?,?,?,?,?,?,?)', (ref, CODES[stop], place, order, 1, '%s_%s_1' % (ref, CODES[stop]), stop))
db.execute('INSERT INTO Parking VALUES (' + ','.join('?' * 29) + ')',
           ('P1', '1', '2026-01-01T08:00:00', 'N1', 'PGC', 'Gare Centrale', 400, 1, 0, 'auto', 'free', 400,
            120, 'auto', 'free', 400, 120, '24h/24', '1 place de la Gare', 'Centre', 5.3805, 43.3035, 'M2,T1,B21',
            1, 3, 'Gare Centrale', 'Parking relais', '', 1))
db.executemany('INSERT INTO ParkingSchedule VALUES (?,?,?)', [('P1', d, '0h-24h') for d in range(0, 8)])
db.execute('INSERT INTO ParkingZoneDetail VALUES (?,?,?,?,?,?,?)', ('P1', 'A', 1, 200, 'free', 60, 200))
db.execute('INSERT INTO Escalator VALUES (' + ','.join('?' * 14) + ')',
           ('E1', '1', '2026-01-01', 'EQ1', 'escalator', 'Vieux Quai', '1', 'Escalier sortie quai', 'M1,M2', 'N',
            '2026-01-01', '2026-01-02', 'En service', None))
db.execute('INSERT INTO EscalatorAlert VALUES (?,?,?,?,?)', ('E1', '2026-01-01', 'Maintenance', '', 0))
db.execute('INSERT INTO Seller VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)',
           ('S1', 'Tabac', '3 rue du Port', 13002, 'Centre', 43.2955, 5.3705, 'Ticket', 'Pass', None, None, None, None))
db.executemany('INSERT INTO Price VALUES (?,?,?,?,?,?,?)',
               [('Ticket', 'Tout public', '1 voyage', '2.00', '2.00 EUR', 'ticket', 1),
                ('Pass', 'Tout public', '7 jours', '15.00', '15.00 EUR', 'pass', 2),
                # one product at several fares: a group of its own, opened on its fares
                ('Pass mensuel', 'Tout public', '30 jours', '45.00', '45.00 EUR', 'abonnement', 3),
                ('Pass mensuel', 'Moins de 26 ans', '30 jours', '20.00', '20.00 EUR', 'abonnement', 4),
                ('Pass mensuel', 'Senior', '30 jours', '30.00', '30.00 EUR', 'abonnement', 5)])
db.execute('INSERT INTO Trick (idTrick, title, desc, imageUrl, category, appVersion) VALUES (?,?,?,?,?,?)',
           (1, 'Favoris', 'Ajoutez vos arrets en favoris', '', 'favoris', '1.0'))
db.executemany('INSERT INTO GarviTorPdf VALUES (?,?)', [(ref, 'plan_%s.pdf' % ref) for ref, *_ in LINES])
# The networks whose order the schedules' home keeps, each named as the home names its lines' operator.
db.executemany('INSERT INTO Network VALUES (?,?,?,?,?,?,?)', [('RTM', 1, 'RTM', '1', 'Reseau', 'Urbain', 0)] +
               [(s[4], network, s[5], str(network), None, None, 1) for network, s in enumerate(SUBSIDIARY, 2)])
db.execute('PRAGMA user_version = 5')
db.commit()
db.close()
