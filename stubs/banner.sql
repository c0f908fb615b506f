-- Stand-in for the student table of the Oracle Banner database, with the columns that
-- ActiveDirectoryDb reads by position.
create table if not exists student (
  id int not null primary key,
  lastname varchar(60),
  firstname varchar(60),
  initial varchar(10),
  faculty varchar(60),
  level varchar(20),
  major varchar(60),
  dateofbirth date
);
