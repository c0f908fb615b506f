create table if not exists student (
  id varchar(20) not null primary key,
  lastname varchar(60),
  firstname varchar(60),
  initial varchar(10),
  email varchar(120),
  faculty varchar(60),
  level varchar(20),
  major varchar(60),
  password varchar(20),
  dateofbirth date,
  status char(1)
);
