#!/usr/bin/env bash
# Stand-in for the databases: MariaDB on 127.0.0.1:3306 with the warehouse database
# (src/main/sql/warehouse.sql) and a banner database that stands in for the Oracle Banner
# database (stubs/banner.sql), both for the user provision, password provision.
# A second call while the server is up does no harm.
set -e
here=$(cd "$(dirname "$0")" && pwd)
data=/tmp/provisioning-mariadb
if ! command -v mariadbd >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin --socket="$data/mysqld.sock" ping >/dev/null 2>&1; then
  [ -d "$data/mysql" ] || mariadb-install-db --user=root --datadir="$data" >/dev/null 2>&1
  mariadbd --user=root --datadir="$data" --bind-address=127.0.0.1 --port=3306 \
    --socket="$data/mysqld.sock" >"$data/mariadb.log" 2>&1 &
  for i in $(seq 60); do
    mariadb-admin --socket="$data/mysqld.sock" ping >/dev/null 2>&1 && break
    sleep 1
  done
fi
mariadb --socket="$data/mysqld.sock" -uroot <<SQL
create database if not exists warehouse;
create database if not exists banner;
create user if not exists 'provision'@'localhost' identified by 'provision';
grant all on warehouse.* to 'provision'@'localhost';
grant all on banner.* to 'provision'@'localhost';
use warehouse;
source $here/../src/main/sql/warehouse.sql
use banner;
source $here/banner.sql
SQL
echo "MariaDB up on 127.0.0.1:3306 (warehouse, banner)"
