INSERT INTO plantas VALUES ('1',1,1,2,0);
INSERT INTO plantas VALUES ('2',2,1,3,0);
INSERT INTO plantas VALUES ('3',3,1,1,0);
